package com.uc.animation;

import com.uc.ResourcesPool;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 精灵动画数据：一个 .anu 文件（path/anuId.anu，经 ResourcesPool.readFile 从 assets 读取）
 *
 * .anu 格式：UTF-8 文本，按行读取，'#' 之后为注释，空行忽略，各项以空白分隔
 * <pre>
 * A                                          开始第 k 个动画（k = 0,1,2… 按文件顺序）
 * F &lt;ticks&gt;                                  当前动画新的一帧；ticks = 显示该帧的 update() 次数，0 = 停在该帧
 * M &lt;img&gt; &lt;dx&gt; &lt;dy&gt; [&lt;sx&gt; &lt;sy&gt; &lt;w&gt; &lt;h&gt;] [H|V|HV]
 *                                            当前帧的一个部件：画 imgList[img]（整图，或其子区域 sx,sy,w,h），
 *                                            左上角在精灵原点 + (dx,dy)；H/V/HV = 水平/垂直/双向翻转
 * </pre>
 * img 是调用者传入的 png 列表的下标，不是文件名。每个动画至少一帧，一帧可以没有部件。
 * 例：两态按钮  "A\nF 0\nM 0 0 0\nF 0\nM 1 0 0\n"；
 *     居中循环动画  "A\nF 2\nM 0 -50 -50\nF 2\nM 1 -50 -50\n"。
 */
public class QSpriteData {
	// 部件在帧数组中的字段：img, dx, dy, sx, sy, w, h, flip（w <= 0 表示整图；flip 位 1 = H，位 2 = V）
	static final int PART_SIZE = 8;

	// anims[动画][帧] = {ticks, 部件0的 PART_SIZE 个值, 部件1…}
	final int[][][] anims;

	private QSpriteData(int[][][] anims) {
		this.anims = anims;
	}

	public static QSpriteData load(int type, String dataPath) throws Exception {
		byte[] bytes = ResourcesPool.readFile(dataPath);
		if (bytes == null) {
			throw new IOException(dataPath + " not found");
		}
		return parse(bytes, dataPath);
	}

	static QSpriteData parse(byte[] bytes, String name) throws IOException {
		ArrayList<int[][]> anims = new ArrayList<int[][]>();
		ArrayList<int[]> frames = null;
		ArrayList<Integer> frame = null;
		String[] lines = new String(bytes, "UTF-8").replace("\uFEFF", "").split("\r?\n|\r");
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n];
			int hash = line.indexOf('#');
			if (hash >= 0) {
				line = line.substring(0, hash);
			}
			line = line.trim();
			if (line.length() == 0) {
				continue;
			}
			String[] t = line.split("\\s+");
			try {
				if (t[0].equals("A") && t.length == 1) {
					endAnimation(anims, frames, frame);
					frames = new ArrayList<int[]>();
					frame = null;
				} else if (t[0].equals("F") && t.length == 2 && frames != null) {
					endFrame(frames, frame);
					frame = new ArrayList<Integer>();
					frame.add(Integer.valueOf(nonNegative(t[1])));
				} else if (t[0].equals("M") && frame != null && (t.length == 4 || t.length == 5 || t.length == 8 || t.length == 9)) {
					int nums = t.length >= 8 ? 8 : 4;
					String flipText = t.length > nums ? t[nums] : "";
					int flip = flipText.equals("") ? 0 : flipText.equals("H") ? 1 : flipText.equals("V") ? 2 : flipText.equals("HV") ? 3 : -1;
					if (flip < 0) {
						throw new IOException("bad flip " + flipText);
					}
					frame.add(Integer.valueOf(nonNegative(t[1])));
					for (int i = 2; i < 8; i++) {
						frame.add(Integer.valueOf(i < nums ? Integer.parseInt(t[i]) : 0));
					}
					frame.add(Integer.valueOf(flip));
				} else {
					throw new IOException("unexpected line");
				}
			} catch (Exception e) {
				throw new IOException(name + ":" + (n + 1) + ": " + e.getMessage() + ": " + lines[n]);
			}
		}
		endAnimation(anims, frames, frame);
		if (anims.isEmpty()) {
			throw new IOException(name + ": no animation");
		}
		return new QSpriteData(anims.toArray(new int[anims.size()][][]));
	}

	private static int nonNegative(String s) throws IOException {
		int v = Integer.parseInt(s);
		if (v < 0) {
			throw new IOException("negative " + s);
		}
		return v;
	}

	private static void endFrame(ArrayList<int[]> frames, ArrayList<Integer> frame) {
		if (frame != null) {
			int[] f = new int[frame.size()];
			for (int i = 0; i < f.length; i++) {
				f[i] = frame.get(i).intValue();
			}
			frames.add(f);
		}
	}

	private static void endAnimation(ArrayList<int[][]> anims, ArrayList<int[]> frames, ArrayList<Integer> frame) throws IOException {
		if (frames != null) {
			endFrame(frames, frame);
			if (frames.isEmpty()) {
				throw new IOException("animation " + anims.size() + " has no frame");
			}
			anims.add(frames.toArray(new int[frames.size()][]));
		}
	}

	// 第 anim 个动画的帧；越界时返回 null
	int[][] frames(int anim) {
		return anim >= 0 && anim < anims.length ? anims[anim] : null;
	}
}
