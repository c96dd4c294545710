package com.uc;

import static com.uc.Play.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.uc.constant.IConst;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Building;
import com.uc.game.ui.custom.HeroInfoWindows;
import com.uc.game.ui.custom.MajorCityWindow;
import com.uc.game.ui.custom.MallUIWindow;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.istyle.UIHeroTabStatus;
import com.uc.game.ui.system.Windows;
import com.uc.stub.HeroMall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** 纳贤馆(英雄、换英雄、装备卸下、技能)和商城(买卖、天珠不够)；替身服务器的世界里有英雄、装备、技能和商品 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroMallTest {

	Play p;

	@After
	public void stop() {
		p.stop();
	}

	HeroMall world() {
		return p.server.world.heroMall;
	}

	/** 等服务器回答完发出的命令 */
	void answered() throws Exception {
		assertTrue(p.waitFor(() -> p.view.MBF == null && p.view.cb == 0));
		Thread.sleep(100);
		p.tick(1);
	}

	/** 等回答的最后一行：提示(HI)出现又消失 */
	void hinted() throws Exception {
		assertTrue(p.waitFor(() -> Windows.getInstance().isContains(VariableUtil.WINID_TIP_UI)));
		assertTrue(p.waitFor(() -> !Windows.getInstance().isContains(VariableUtil.WINID_TIP_UI)));
	}

	/** 点一格，等详情，画一帧(详情面板)，再按窗口的左按钮(装备/卸下/买/卖) */
	void pick(float x, float y, float buttonX, float buttonY) throws Exception {
		p.tap(x, y);
		answered();
		p.draw();
		p.tap(buttonX, buttonY);
		p.tick(1);
	}

	/** 弹窗的标题或正文 */
	static String dialog() throws Exception {
		Object d = Play.dialog();
		Object t = d == null ? null : field(PopDialog.class, d, "tile");
		return d == null ? null : (String) (t != null ? t : field(PopDialog.class, d, "describ"));
	}

	static Building hall() {
		for (Building b : Param.getInstance().hsRoleBuilding == null ? new ArrayList<Building>()
				: Param.getInstance().hsRoleBuilding.values()) {
			if (b.rolePro.getType() == IConst.BUILDING_TYPE_HERO) {
				return b;
			}
		}
		return null;
	}

	/** 登录；主城里把战将府拖到屏幕中间，点它，点圆盘的"进入"，等英雄 */
	HeroInfoWindows openHeroes() throws Exception {
		p = Play.login();
		assertTrue(p.waitFor(() -> Play.top() == p.view.majorCity && hall() != null));
		MajorCityWindow city = p.view.majorCity;
		float[] s = city.toScreen(hall().rolePro.gettileX(), hall().rolePro.gettileY());
		p.touch(s[0], s[1], 400, 260);
		p.tap(400, 260);
		p.tapWheelItem("进入");
		HeroInfoWindows h = GameView.heroInfoWindows;
		assertSame(h, Play.top());
		assertTrue(p.waitFor(() -> h.getHero() != null));
		answered();
		return h;
	}

	String nick(HeroInfoWindows w) {
		return w.getHero().rolePro.getNickname();
	}

	@Test
	public void heroWindowSwitchesHeroesWrappingAndEquipsAndTakesOff() throws Exception {
		HeroInfoWindows w = openHeroes();
		assertEquals("关羽", nick(w));
		assertEquals(45, w.getHero().rolePro.getDef()); // 30 + 皮甲 15

		p.tap(30, 270); // 左箭头：第一个的前一个是最后一个
		assertTrue(p.waitFor(() -> "赵云".equals(nick(w))));
		answered();
		p.tap(190, 270); // 右箭头：最后一个的后一个是第一个
		assertTrue(p.waitFor(() -> "关羽".equals(nick(w))));
		answered();

		// 背包第 2 格(铁护手)：装备，先问
		pick(377, 410, 577, 200);
		assertEquals("是否装备铁护手?", dialog());
		p.tap(311, 311);
		hinted();
		assertEquals(50, w.getHero().rolePro.getDef());
		HeroMall.Hero guan = world().heroes.get(0);
		assertSame(HeroMall.GLOVES, world().on(world().equipment, guan, 3).item);

		// 装备栏第 3 格(铁护手)：卸下
		pick(512, 265, 577, 200);
		assertEquals("是否卸下铁护手?", dialog());
		p.tap(311, 311);
		hinted();
		assertEquals(45, w.getHero().rolePro.getDef());
		assertNull(world().on(world().equipment, guan, 3));
	}

	@Test
	public void skillDetailHasFewerColumnsAndLeavingTheSkillTabSavesTheSkills() throws Exception {
		HeroInfoWindows w = openHeroes();
		p.tap(180, 128); // 技能页
		answered();
		assertEquals(HeroInfoWindows.TAB_SKILL, w.heroTabIndex);
		assertEquals(0, world().skillSaves);

		// 用着的第一个技能：详情只有名字和等级两项，照样画、照样问
		pick(352, 225, 573, 230);
		assertEquals("是否卖出火攻?", dialog());
		p.tap(311, 311);
		answered();
		assertEquals("该技能已装备，请先卸载！！", dialog());
		p.tap(400, 285);
		assertNull(dialog());

		p.tap(80, 128); // 离开技能页：用 NetSkill 存技能
		assertTrue(p.waitFor(() -> world().skillSaves == 1));
		assertEquals(1, world().on(world().skills, world().heroes.get(0), 0).hero);
	}

	@Test
	public void attributePointsAreSaved() throws Exception {
		HeroInfoWindows w = openHeroes();
		w.heroTabIndex = HeroInfoWindows.TAB_INFO; // 加点面板没有页签，只有新手引导能切过去
		p.tick(1);
		p.draw();
		for (int i = 0; i < 2; i++) { // 血量加两点：第 1、2 点各要 1、2 功业点
			p.tap(562, 300);
			p.draw();
		}
		p.tap(764, 240); // 确定：NetHero 存加点，回答改英雄
		assertTrue(p.waitFor(() -> w.getHero().rolePro.getCurrentHP() == 650));
		assertEquals(7, w.getHero().rolePro.getRemainExploit());
		assertEquals(2, world().heroes.get(0).added[2]);

		int[] times = ((UIHeroTabStatus) field(HeroInfoWindows.class, w, "uiHeroTabStatus")).getTimes();
		int[] saved = times.clone();
		p.tap(752, 300); // 减血量：存过的点不退，加点次数不变
		p.draw();
		assertArrayEquals(saved, times);
	}

	@Test
	public void mallFromTheMenuRefusesWithoutPearlsBuysAndSells() throws Exception {
		p = Play.login();
		assertTrue(p.waitFor(() -> Play.top() == p.view.majorCity));
		p.tap(435, 438); // 主菜单：商城
		MallUIWindow m = p.view.mallUI;
		assertSame(m, Play.top());
		assertTrue(p.waitFor(() -> m.getHero() != null));
		answered();
		int items = world().equipment.size();

		// 青龙偃月刀 60 天珠，只有 10：服务器说明原因
		pick(512, 200, 730, 200);
		assertEquals("是否购买青龙偃月刀?", dialog());
		p.tap(311, 311);
		assertTrue(p.waitFor(() -> "天珠不足，青龙偃月刀需要60天珠".equals(dialog())));
		p.tap(400, 285);
		assertEquals(10, GameView.cash);
		assertEquals(items, world().equipment.size());

		// 铁剑 5 天珠：买到背包里
		pick(382, 200, 730, 200);
		assertEquals("是否购买铁剑?", dialog());
		p.tap(311, 311);
		hinted();
		assertEquals(5, GameView.cash);
		assertEquals(5, p.server.world.cash);
		assertSame(HeroMall.SWORD, world().bag().get(2).item);

		// 自己的第 3 件(铁剑)卖回去，得一半
		pick(442, 345, 730, 200);
		assertEquals("是否卖出铁剑?", dialog());
		p.tap(311, 311);
		hinted();
		assertEquals(7, GameView.cash);
		assertEquals(items, world().equipment.size());

		// 技能页：火攻的详情只有两项，买
		p.tap(180, 128);
		answered();
		pick(382, 200, 730, 200);
		assertEquals("是否购买火攻?", dialog());
		p.tap(311, 311);
		hinted();
		assertEquals(2, GameView.cash);
		assertSame(HeroMall.FIRE, world().skillBag().get(1).item);
	}
}
