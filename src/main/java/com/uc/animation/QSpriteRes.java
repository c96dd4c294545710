package com.uc.animation;

/**
 * 请注意，(res_type, spriteId)一起定义了一个精灵动作图片资源的独一无二的路径 - 尽管并不绝对
 * res_type定义着精灵动作图片资源的存储方案
 * spriteId定义着精灵动作图片资源的样式
 */
public class QSpriteRes {
	/**
	 * A new instance starts marked available, with an empty spriteId and pool type -1, so it is
	 * kept out of any pool.
	 */
	public QSpriteRes() {
		
	}
	
	// 动作数据和动作图片的存储类型
	public byte res_type;
	// 动作资源是否可用 (可用表示资源已成功载入并数据有效)
	public boolean res_available = true;
	// 动作数据/图片文件的ID前缀
	public String spriteId = "";
	
	// 部件所属的部件池类型
	// 使用负数或者非池管理对象将不加入部件池
	public int spritePoolType = -1;

	public QSpriteData load(String spriteDatId, String spritePngId,
			String path) throws Exception {
		return null;
	}
}
