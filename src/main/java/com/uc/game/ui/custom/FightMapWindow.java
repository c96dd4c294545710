package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.FightValue;
import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetCombat;
import com.uc.game.net.NetDungeon;
import com.uc.game.object.CityInformation;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.SoldiersData;
import com.uc.game.object.Task;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.IRoleDefineOld;
import com.uc.game.object.role.Soldiers;
import com.uc.game.object.role.SuperRole;
import com.uc.game.tool.Common;
import com.uc.game.tool.Vec2;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 战斗地图(窗口 2)：开始的回答交来敌方的英雄和士兵(阵型)，我方是自己可用的士兵；
 * 每帧双方各按自己的属性走近、攻击，直到一方没人，然后发该战斗类型的结束请求，结束的回答打开战斗结果
 */
public class FightMapWindow extends ParentWindow {

	/** 战斗类型：副本、竞技场、任务、攻城(典狱司：战报已定，打完直接出结果) */
	public static final byte FIGHT_DUNGEON = 0;
	public static final byte FIGHT_ARENA = 1;
	public static final byte FIGHT_TASK = 2;
	public static final byte FIGHT_CITY = 3;

	private static final int TILE = 36;

	private byte fightKind = -1;
	/** 副本：副本 id、关卡 id；竞技场：对手 uid；任务：任务 id；攻城：战报 id、结果(1 胜)、经验、木材、白银 */
	private int[] fightIds;
	/** 双方还活着的角色 */
	private List<SuperRole> own = new ArrayList<SuperRole>();
	private List<SuperRole> enemy = new ArrayList<SuperRole>();
	/** 双方所有上场的角色(结束请求里带上每个的生死) */
	private List<SuperRole> ownAll = new ArrayList<SuperRole>();
	private List<SuperRole> enemyAll = new ArrayList<SuperRole>();
	private HashMap<SuperRole, Integer> maxHp = new HashMap<SuperRole, Integer>();
	private HashMap<SuperRole, SuperRole> targets = new HashMap<SuperRole, SuperRole>();
	/** 双方的损失：图标 id → 阵亡数 */
	public HashMap<Integer, Integer> ownLost = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> enemyLost = new HashMap<Integer, Integer>();
	/** 伤害数字和它的位置 */
	private List<FightValue> values = new ArrayList<FightValue>();
	private List<Vec2> valuePos = new ArrayList<Vec2>();
	public boolean ended = false;
	public boolean win = false;
	private Paint paint = new Paint();

	public FightMapWindow(byte idWindow) {
		super(idWindow);
		bFullScreen = true;
	}

	/** 开始的回答：敌方阵型(士兵按兵种 id，英雄按英雄 id 对上 heroes)；我方是可用的士兵 */
	public void setFighters(byte kind, int[] ids, List<MatrixFormation> formation, List<Hero> heroes) {
		synchronized (GameView.getGv()) {
			fightKind = kind;
			fightIds = ids;
			if (formation != null) {
				for (MatrixFormation m : formation) {
					SuperRole r = null;
					if (m.type == MatrixFormation.TYPE_SOLDIER) {
						r = SoldiersData.getInstance().getCreateCloneSoldiers((byte) m.id);
					} else if (heroes != null) {
						for (Hero h : heroes) {
							if (h.rolePro.getUseID() == m.id) {
								r = h;
							}
						}
					}
					if (r != null) {
						r.rolePro.settileX(m.x);
						r.rolePro.settileY(m.y);
						place(r, enemy, enemyAll, 480 + m.x * TILE, 150 + m.y * TILE, (byte) 0);
					}
				}
			}
			int col = 0;
			for (Map.Entry<Integer, Integer> e : SoldiersData.getInstance().getForceSoldiersList().entrySet()) {
				for (int i = 0; i < e.getValue(); i++, col++) {
					Soldiers s = SoldiersData.getInstance().getCreateCloneSoldiers(e.getKey().byteValue());
					if (s != null) {
						s.rolePro.settileX(col / 5);
						s.rolePro.settileY(col % 5);
						place(s, own, ownAll, 300 - (col / 5) * TILE, 150 + (col % 5) * TILE, (byte) 1);
					}
				}
			}
		}
	}

	private void place(SuperRole r, List<SuperRole> side, List<SuperRole> all, float x, float y, byte dir) {
		r.rolePro.setFightVec2(new Vec2(x, y));
		r.setAction(dir, IRoleDefineOld.ROLE_STAND_STATE);
		r.iAttackDelayTime = 0;
		maxHp.put(r, Math.max(1, r.rolePro.getCurrentHP()));
		side.add(r);
		all.add(r);
	}

	@Override
	public void update() {
		super.update();
		if (fightKind < 0) {
			return;
		}
		fight(own, enemy, enemyLost);
		fight(enemy, own, ownLost);
		for (int i = values.size() - 1; i >= 0; i--) {
			if (!values.get(i).update()) {
				values.remove(i);
				valuePos.remove(i);
			}
		}
		if (!ended && (own.isEmpty() || enemy.isEmpty())) {
			ended = true;
			win = enemy.isEmpty();
			sendEnd();
		}
	}

	/** 一方每个活着的角色走向最近的敌人，够得着就按攻速攻击 */
	private void fight(List<SuperRole> side, List<SuperRole> foes, HashMap<Integer, Integer> foesLost) {
		for (SuperRole r : side.toArray(new SuperRole[0])) {
			r.update();
			if (foes.isEmpty() || !side.contains(r)) {
				continue;
			}
			SuperRole t = targets.get(r);
			if (t == null || !foes.contains(t)) {
				t = nearest(r, foes);
				targets.put(r, t);
			}
			Vec2 p = r.rolePro.getFightVec2(), q = t.rolePro.getFightVec2();
			float dx = q.x - p.x, dy = q.y - p.y;
			float dist = (float) Math.sqrt(dx * dx + dy * dy);
			byte dir = (byte) (dx < 0 ? 0 : 1);
			if (r.iAttackDelayTime > 0) {
				r.iAttackDelayTime--;
			}
			if (dist > Math.max(TILE, r.rolePro.getAtkDistanceX())) {
				float step = Math.max(1, r.rolePro.getMoveSpeed());
				p.x += dx / dist * step;
				p.y += dy / dist * step;
				if (r.nowAnimState != state(r, IRoleDefineOld.ROLE_MVOE_STATE) || r.faceDirection != dir) {
					r.setAction(dir, state(r, IRoleDefineOld.ROLE_MVOE_STATE));
				}
			} else if (r.iAttackDelayTime <= 0) {
				r.setAction(dir, state(r, IRoleDefineOld.ROLE_FIGHT_STATE));
				r.iAttackDelayTime = Math.max(1, r.rolePro.getAtkSpeed() / VariableUtil.STATIC_FIGHT_FRAME);
				hit(r, t, foes, foesLost);
			}
		}
	}

	/** 英雄用 IRoleDefineOld 的状态；士兵自己的编号：0 站 1 走 2 攻击 5 死亡 */
	private byte state(SuperRole r, byte heroState) {
		if (r instanceof Hero) {
			return heroState;
		}
		return heroState == IRoleDefineOld.ROLE_MVOE_STATE ? 1 : heroState == IRoleDefineOld.ROLE_FIGHT_STATE ? 2 : heroState;
	}

	private SuperRole nearest(SuperRole r, List<SuperRole> foes) {
		SuperRole best = null;
		float bestD = Float.MAX_VALUE;
		Vec2 p = r.rolePro.getFightVec2();
		for (SuperRole f : foes) {
			Vec2 q = f.rolePro.getFightVec2();
			float d = (q.x - p.x) * (q.x - p.x) + (q.y - p.y) * (q.y - p.y);
			if (d < bestD) {
				bestD = d;
				best = f;
			}
		}
		return best;
	}

	/** 伤害 = 攻 - 防/2(至少 1)，按暴击率翻倍；血没了就阵亡，记进损失 */
	private void hit(SuperRole r, SuperRole t, List<SuperRole> foes, HashMap<Integer, Integer> foesLost) {
		int damage = Math.max(1, r.rolePro.getAtk() - t.rolePro.getDef() / 2);
		byte type = FightValue.CutHp;
		if (r.rolePro.getCritOdds() > 0 && Common.getRandom(0, 100) < r.rolePro.getCritOdds()) {
			damage *= 2;
			type = FightValue.CirtHp;
		}
		t.rolePro.setCurrentHP(Math.max(0, t.rolePro.getCurrentHP() - damage));
		Vec2 q = t.rolePro.getFightVec2();
		values.add(new FightValue(type, damage));
		valuePos.add(new Vec2(q.x + t.fightValueOffsetX, q.y + t.fightValueOffsetY));
		if (t.rolePro.getCurrentHP() <= 0) {
			t.setAction(t.faceDirection, state(t, IRoleDefineOld.ROLE_DEAD_STATE));
			foes.remove(t);
			Integer icon = new Integer(t.rolePro.getIonID());
			foesLost.put(icon, (foesLost.containsKey(icon) ? foesLost.get(icon) : 0) + 1);
		}
	}

	/** 一方没人了：发该战斗类型的结束请求(每个上场角色带 flag 1 阵亡 / 0 活着)；攻城的战报已有结果和收获 */
	private void sendEnd() {
		byte result = (byte) (win ? 1 : 0);
		if (fightKind == FIGHT_CITY) {
			showResult(fightIds[1] == 1, fightIds[2], fightIds[3], fightIds[4], 0, 0);
		} else if (fightKind == FIGHT_DUNGEON) {
			VariableUtil.DUNGEON_CURATTACK_DUNGEON_ID = fightIds[0];
			VariableUtil.DUNGEON_CURATTACK_CUSTOM_ID = fightIds[1];
			VariableUtil.DUNGEON_CURATTACK_CUSTOM_WIN = win;
			NetDungeon.getInstance().sendReplyPacket_dungeon_customend(fightIds[0], fightIds[1], result, 0, 0,
					units(NetDungeon.UST_SOLDIERLIST_DUNGEON_CUSTOMEND.class, ownAll, own),
					units(NetDungeon.UST_TARGETSOLDIERLIST_DUNGEON_CUSTOMEND.class, enemyAll, enemy), (byte) 0);
		} else if (fightKind == FIGHT_ARENA) {
			NetCombat.getInstance().sendReplyPacket_combat_arenaend(1, fightIds[0], 0, result, 0, 0,
					units(NetCombat.UST_SOLDIERLIST_COMBAT_ARENAEND.class, ownAll, own),
					units(NetCombat.UST_TARGETSOLDIERLIST_COMBAT_ARENAEND.class, enemyAll, enemy), (byte) 0);
		} else if (fightKind == FIGHT_TASK) {
			NetCombat.getInstance().sendReplyPacket_combat_taskend(fightIds[0], result, 0, 0,
					units(NetCombat.UST_SOLDIERLIST_COMBAT_TASKEND.class, ownAll, own),
					units(NetCombat.UST_TARGETSOLDIERLIST_COMBAT_TASKEND.class, enemyAll, enemy), (byte) 0);
		}
	}

	/** 每个上场角色一行(type, id, x, y, flag 1 阵亡 / 0 活着)：各战斗类型的结束请求各有一个同形的结构 */
	private <T> List<T> units(Class<T> c, List<SuperRole> all, List<SuperRole> alive) {
		List<T> l = new ArrayList<T>();
		try {
			for (SuperRole r : all) {
				T u = c.newInstance();
				c.getField("type").setByte(u, type(r));
				c.getField("id").setInt(u, id(r));
				c.getField("x").setByte(u, (byte) r.rolePro.gettileX());
				c.getField("y").setByte(u, (byte) r.rolePro.gettileY());
				c.getField("flag").setByte(u, flag(r, alive));
				l.add(u);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	private byte type(SuperRole r) {
		return r instanceof Hero ? MatrixFormation.TYPE_HERO : MatrixFormation.TYPE_SOLDIER;
	}

	private int id(SuperRole r) {
		return r instanceof Hero ? r.rolePro.getUseID() : r.rolePro.getType();
	}

	private byte flag(SuperRole r, List<SuperRole> alive) {
		return (byte) (alive.contains(r) ? 0 : 1);
	}

	/** 结束的回答：奖励加到城里，打开战斗结果(双方损失和奖励)，它关闭时 GameView.exitFight */
	public void showResult(boolean isWin, int exp, int wood, int silver, int coin, int cash) {
		synchronized (GameView.getGv()) {
			Task task = new Task();
			task.setRewardExp(exp);
			task.setRewardwood(wood);
			task.setRewardsliver(silver);
			task.setRewardcoin(coin);
			task.setRewardcash(cash);
			GameView.wood += wood;
			GameView.silver += silver;
			GameView.coin += coin;
			GameView.cash += cash;
			CityInformation ci = Param.getInstance().majorCityInformation;
			if (ci != null) {
				ci.setWood(GameView.wood);
				ci.setSilver(GameView.silver);
				ci.setCoin(GameView.coin);
				ci.setCash(GameView.cash);
			}
			FightResultRewardWindow w = new FightResultRewardWindow(VariableUtil.WINID_FIGHTRESULTREWARD_UI);
			w.fightResult(ownLost, enemyLost, task, isWin);
			Windows.getInstance().addWindows(w);
		}
	}

	@Override
	public boolean paint(Canvas canvas) {
		canvas.drawColor(0xff5a7a3a);
		paint.setColor(0xff4a6a30);
		canvas.drawRect(0, 330, VariableUtil.screenWidth, VariableUtil.screenHeight, paint);
		if (GameView.getGv().fightEnemy != null) {
			String[] e = GameView.getGv().fightEnemy.split("_");
			DrawBase.drawText(canvas, e[0] + (e.length > 1 ? " Lv" + e[1] : ""), 700, 20, 18, Color.WHITE, 5);
		}
		drawSide(canvas, own, 0xff3050c0);
		drawSide(canvas, enemy, 0xffc03030);
		for (int i = 0; i < values.size(); i++) {
			values.get(i).paint(canvas, valuePos.get(i).x, valuePos.get(i).y);
		}
		return true;
	}

	private void drawSide(Canvas canvas, List<SuperRole> side, int color) {
		for (SuperRole r : side) {
			Vec2 p = r.rolePro.getFightVec2();
			if (r instanceof Hero) {
				((Hero) r).drawModel(canvas, p.x, p.y);
			} else {
				r.drawModel(canvas);
			}
			paint.setColor(color);
			canvas.drawCircle(p.x, p.y - 10, r instanceof Hero ? 14 : 9, paint);
			r.showRoleHp(canvas, p.x, p.y - 34, r.rolePro.getCurrentHP(), maxHp.get(r));
		}
	}

	@Override
	public void ready() {
	}

	@Override
	public void showWindow() {
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void close() {
		Windows.getInstance().removeWindows(getWindowID());
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int count) {
		return true;
	}

	@Override
	public void onClick() {
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		return true;
	}
}
