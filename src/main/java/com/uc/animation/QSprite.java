package com.uc.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.uc.ResourcesPool;

/**
 * 精灵：一份 QSpriteData（格式见其注释）加上一组图片（调用者给出的 png 列表，按下标引用）
 * 数据或图片缺失时精灵照样创建，只是什么都不画；没有数据时 isPlayDone() 为 true
 */
public class QSprite {
	// 图片列表，可能与其他精灵共用（Building），所以从不就地修改或回收；槽位可以为 null
	public Bitmap[] imgList;

	QSpriteData data;
	private final String[] pngIds;
	private final String path;

	private int animation;
	private int frame;
	// 当前帧已经过的 update() 次数
	private int elapsed;
	// 播放次数：-1 循环，0 和 1 播放一遍，n 播放 n 遍
	private int loop = -1;
	private int pass;
	private boolean done;
	private int alpha = 255;
	private boolean fadeOut;

	private final Paint ownPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	public QSprite(int type, String dataPath, String[] pngIds, String path) {
		this(type, dataPath, pngIds, null, path);
	}

	public QSprite(int type, String dataPath, String[] pngIds, Bitmap[] imgs, String path) {
		this.data = ResourcesPool.getAnu(type, dataPath);
		this.pngIds = pngIds;
		this.path = path;
		this.imgList = imgs;
		reloadBitMap();
	}

	public QSpriteData getData() {
		return data;
	}

	// 释放后用 pngIds/path 重新载入图片（已有图片时不做事）；"-1" 和 "" 是空槽
	public void reloadBitMap() {
		if (imgList != null) {
			return;
		}
		Bitmap[] imgs = new Bitmap[pngIds == null ? 0 : pngIds.length];
		for (int i = 0; i < imgs.length; i++) {
			String id = pngIds[i] == null ? "" : pngIds[i].trim();
			if (id.length() > 0 && !id.equals("-1")) {
				imgs[i] = ResourcesPool.CreatBitmap(id, path);
			}
		}
		imgList = imgs;
	}

	// 只放开引用：图片可能是共用的
	public void releaseMemory() {
		imgList = null;
	}

	public void setAnimation(int anim) {
		animation = anim;
		notifyStartOfAnimation();
	}

	public int getAnimation() {
		return animation;
	}

	public void setFrame(int f) {
		int[][] frames = data == null ? null : data.frames(animation);
		frame = frames == null ? 0 : Math.max(0, Math.min(f, frames.length - 1));
		elapsed = 0;
	}

	public int getCurrentFrame() {
		return frame;
	}

	public void setLoopOffset(int loop) {
		this.loop = loop;
	}

	public void notifyStartOfAnimation() {
		frame = 0;
		elapsed = 0;
		pass = 0;
		done = false;
	}

	public void notifyEndOfAnimation() {
		done = true;
	}

	// 动画时钟走一步：帧显示满 ticks 次后换下一帧；到末尾时循环，或在最后一遍后停在最后一帧并置完成
	public void update() {
		int[][] frames = data == null ? null : data.frames(animation);
		if (frames == null || done) {
			return;
		}
		int ticks = frames[frame][0];
		if (ticks == 0 || ++elapsed < ticks) {
			return;
		}
		if (frame + 1 < frames.length) {
			frame++;
			elapsed = 0;
		} else if (loop < 0 || ++pass < Math.max(1, loop)) {
			frame = 0;
			elapsed = 0;
		} else {
			done = true;
		}
	}

	public boolean isPlayDone() {
		return done || data == null || data.frames(animation) == null;
	}

	public boolean bActionDone() {
		return isPlayDone();
	}

	public boolean isPlaying() {
		return !isPlayDone();
	}

	public void setAnimationAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	public int getAnimationAlpha() {
		return alpha;
	}

	// 渐隐：有限次播放的最后一遍的最后一帧在其 ticks 内淡出，播放完成后不再显示
	public void setFadeOut(boolean fadeOut) {
		this.fadeOut = fadeOut;
	}

	public void drawAnimation(Canvas canvas, float x, float y) {
		drawAnimation(canvas, x, y, null);
	}

	public void drawAnimation(Canvas canvas, float x, float y, Paint paint) {
		int a = alpha;
		int[][] frames = data == null ? null : data.frames(animation);
		if (fadeOut && frames != null && loop >= 0 && frame == frames.length - 1 && pass + 1 >= Math.max(1, loop)) {
			int ticks = frames[frame][0];
			if (done) {
				a = 0;
			} else if (ticks > 0) {
				a = a * (ticks - elapsed) / ticks;
			}
		}
		drawFrame(canvas, animation, frame, x, y, paint, a);
	}

	public void drawAnimationFrame(Canvas canvas, int anim, int f, float x, float y) {
		drawFrame(canvas, anim, f, x, y, null, alpha);
	}

	public void drawAnimationFrame(Canvas canvas, int anim, int f, float x, float y, Paint paint) {
		drawFrame(canvas, anim, f, x, y, paint, alpha);
	}

	// 以 (x,y) 为精灵原点画一帧；缺数据、越界下标和空图片槽都跳过
	private void drawFrame(Canvas canvas, int anim, int f, float x, float y, Paint paint, int a) {
		int[][] frames = data == null ? null : data.frames(anim);
		Bitmap[] imgs = imgList;
		if (frames == null || f < 0 || f >= frames.length || imgs == null || a <= 0) {
			return;
		}
		int[] parts = frames[f];
		Paint p = paint != null ? paint : ownPaint;
		int oldAlpha = paint != null ? paint.getAlpha() : 255;
		p.setAlpha(oldAlpha * a / 255);
		for (int i = 1; i + QSpriteData.PART_SIZE <= parts.length; i += QSpriteData.PART_SIZE) {
			int img = parts[i];
			Bitmap b = img < imgs.length ? imgs[img] : null;
			if (b == null || b.isRecycled()) {
				continue;
			}
			if (parts[i + 5] > 0 && parts[i + 6] > 0) {
				src.set(parts[i + 3], parts[i + 4], parts[i + 3] + parts[i + 5], parts[i + 4] + parts[i + 6]);
			} else {
				src.set(0, 0, b.getWidth(), b.getHeight());
			}
			float left = x + parts[i + 1];
			float top = y + parts[i + 2];
			dst.set(left, top, left + src.width(), top + src.height());
			int flip = parts[i + 7];
			if (flip != 0) {
				canvas.save();
				canvas.scale((flip & 1) != 0 ? -1 : 1, (flip & 2) != 0 ? -1 : 1, dst.centerX(), dst.centerY());
			}
			canvas.drawBitmap(b, src, dst, p);
			if (flip != 0) {
				canvas.restore();
			}
		}
		p.setAlpha(oldAlpha);
	}
}
