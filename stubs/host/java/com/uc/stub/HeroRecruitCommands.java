// Stand-in for the game's server (part of BinaryChannel): the hero search (寻访馆) recruiting heroes, the heroes' records
// and their skills, answered from World.works (Works.candidates, recruitCosts) and World.heroMall (replaces the server's
// hero and skill logic). Binary requests (pair = msgType,typeId) and answers:
//   (1,0) hero_recruitneeddict -> b 0, i k, k x (i n, i time 0, i wood, i silver, i 0, i 0): the n-th recruit's cost
//   (1,1) hero_recruitlist -> b 0, i k, k x (b type, s name, i population, i atk, i def, i hp, 14 x i parts, i icon,
//         i model width, i model height, s describe): Works.candidates
//   (1,4) hero_recruit: b type -> refused (type already the player's, population or wood/silver short, no such type):
//         b 1, i 0 and (6,TIPS) the reason; done: the hero joins HeroMall.heroes with the candidate's skill,
//         wood and silver paid, population used -> b 0, i heroId, (3,5) the hall free again (status 0), (3,13)
//   (1,3) hero_info: i id -> the hero's record (NetHero CSPT_HERO_INFO layout) with the skills it uses
//   (4,0) skill_detail: i skillId (= the skill's icon) -> its record, effect id = skill id
//   (4,1) skill_effect_detail: i effectId -> its record
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HeroRecruitCommands {

	final BinaryChannel binary;
	final World w;

	HeroRecruitCommands(BinaryChannel binary) {
		this.binary = binary;
		this.w = binary.server.world;
	}

	public static void register(BinaryChannel binary) {
		final HeroRecruitCommands c = new HeroRecruitCommands(binary);
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUITNEEDDICT),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.costs(a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUITLIST),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.list(a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUIT),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.recruit(in.readByte(), a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_hero, MessageDos.CSPT_HERO_INFO),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.info(in.readInt(), a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_skill, MessageDos.CSPT_SKILL_DETAIL),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.skill(in.readInt(), a);
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_skill, MessageDos.CSPT_SKILL_EFFECT_DETAIL),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer a) throws IOException {
						c.effect(in.readInt(), a);
					}
				});
	}

	void costs(BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			int[][] k = w.works.recruitCosts;
			GameServer.log("<- (1,0) hero_recruitneeddict");
			DataOutputStream d = a.add(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUITNEEDDICT,
					"hero_recruitneeddict " + k.length + " costs, next " + (w.works.recruits + 1));
			d.writeByte(0);
			d.writeInt(k.length);
			for (int i = 0; i < k.length; i++) {
				d.writeInt(i + 1);
				d.writeInt(0);
				d.writeInt(k[i][0]);
				d.writeInt(k[i][1]);
				d.writeInt(0);
				d.writeInt(0);
			}
		}
	}

	void list(BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (1,1) hero_recruitlist");
			StringBuilder names = new StringBuilder();
			for (Works.Candidate o : w.works.candidates) {
				names.append(' ').append(o.name);
			}
			DataOutputStream d = a.add(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUITLIST, "hero_recruitlist" + names);
			d.writeByte(0);
			d.writeInt(w.works.candidates.size());
			for (Works.Candidate o : w.works.candidates) {
				d.writeByte(o.type);
				d.writeUTF(o.name);
				d.writeInt(o.ppl);
				d.writeInt(o.atk);
				d.writeInt(o.def);
				d.writeInt(o.hp);
				parts(d, o.parts);
				d.writeInt(o.icon);
				d.writeInt(100);
				d.writeInt(120);
				d.writeUTF(o.describe);
			}
		}
	}

	/** the 14 ints anu,png of upper arm, weapon, hair, head, chest, lower arm, coat from "png,anu" of parts 0..7 */
	private static void parts(DataOutputStream d, String parts) throws IOException {
		String[] s = parts.split(",");
		for (int part : new int[] { 3, 7, 0, 1, 2, 4, 6 }) {
			d.writeInt(Integer.parseInt(s[part * 2 + 1]));
			d.writeInt(Integer.parseInt(s[part * 2]));
		}
	}

	private Works.Candidate candidate(int type) {
		for (Works.Candidate o : w.works.candidates) {
			if (o.type == type) {
				return o;
			}
		}
		return null;
	}

	private Works.Candidate candidate(String name) {
		for (Works.Candidate o : w.works.candidates) {
			if (o.name.equals(name)) {
				return o;
			}
		}
		return null;
	}

	void recruit(byte type, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (1,4) hero_recruit type=" + type);
			Works.Candidate o = candidate(type);
			int[] cost = w.works.recruitCosts[Math.min(w.works.recruits, w.works.recruitCosts.length - 1)];
			String refused = null;
			if (o == null) {
				refused = "没有这个英雄"; // no such hero
			} else if (owned(type)) {
				refused = "同种类型英雄只能招募一个"; // one hero of a type
			} else if (w.curppl + o.ppl > w.ppl) {
				refused = "人口不足"; // population too small
			} else if (w.wood < cost[0] || w.silver < cost[1]) {
				refused = "资源不足"; // not enough resources
			}
			if (refused != null) {
				DataOutputStream d = a.add(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUIT, "hero_recruit ret=1 " + refused);
				d.writeByte(1);
				d.writeInt(0);
				a.add(MessageDos.message_system, MessageDos.CSPT_SYSTEM_TIPS, "system_tips " + refused).writeUTF(refused);
				return;
			}
			w.wood -= cost[0];
			w.silver -= cost[1];
			w.curppl += o.ppl;
			w.works.recruits++;
			int id = 0;
			for (HeroMall.Hero h : w.heroMall.heroes) {
				id = Math.max(id, h.id);
			}
			HeroMall.Hero h = new HeroMall.Hero(id + 1, o.name, o.rank, 1, o.atk, o.def, o.hp, o.parts);
			w.heroMall.heroes.add(h);
			w.heroMall.add(w.heroMall.skills, o.skill, h.id, 0);
			DataOutputStream d = a.add(MessageDos.message_hero, MessageDos.CSPT_HERO_RECRUIT, "hero_recruit ret=0 " + o.name
					+ " id=" + h.id + " wood -" + cost[0] + " silver -" + cost[1] + " population +" + o.ppl);
			d.writeByte(0);
			d.writeInt(h.id);
			for (City.Bld b : w.city.buildings) {
				if (b.type == Works.HERO_SEARCH) { // the hero is there at once: the hall is free again
					d = a.add(MessageDos.message_building, MessageDos.CSPT_BUILDING_PRODUCE, "building_produce ret=0 id="
							+ b.id + " time=0 status=0");
					d.writeByte(0);
					d.writeInt(b.id);
					d.writeInt(0);
					d.writeInt(0);
				}
			}
			new CityCommands(binary.server).mainInfo(a);
		}
	}

	private boolean owned(int type) {
		for (HeroMall.Hero h : w.heroMall.heroes) {
			Works.Candidate o = candidate(h.name);
			if (o != null && o.type == type) {
				return true;
			}
		}
		return false;
	}

	void info(int id, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (1,3) hero_info id=" + id);
			HeroMall.Hero h = null;
			for (HeroMall.Hero o : w.heroMall.heroes) {
				if (o.id == id) {
					h = o;
				}
			}
			DataOutputStream d = a.add(MessageDos.message_hero, MessageDos.CSPT_HERO_INFO, h == null ? "hero_info ret=1"
					: "hero_info ret=0 " + h.name + " id=" + id);
			Works.Candidate o = h == null ? null : candidate(h.name);
			int[] s = h == null ? new int[3] : w.heroMall.stats(h);
			d.writeByte(h == null ? 1 : 0);
			d.writeInt(id);
			d.writeUTF(h == null ? "" : h.name);
			d.writeInt(0); // valid time
			d.writeByte(0); // status
			d.writeInt(0);
			d.writeInt(o == null ? 0 : o.type);
			d.writeInt(h == null ? 0 : h.level);
			d.writeUTF(h == null ? "" : h.rank);
			d.writeByte(0); // attack kind
			d.writeByte(0);
			d.writeInt(s[0]);
			d.writeByte(0); // defence kind
			d.writeInt(s[1]);
			d.writeInt(s[2]);
			d.writeInt(5); // crit
			d.writeInt(1); // attack distance x, y
			d.writeInt(1);
			d.writeInt(10); // attack and move speed
			d.writeInt(10);
			d.writeInt(0); // exp, exp to the next level
			d.writeInt(100);
			d.writeInt(0); // kills, kills needed
			d.writeInt(10);
			d.writeInt(h == null ? 0 : h.exploit);
			d.writeInt(3);
			for (int i = 0; i < 3; i++) {
				d.writeByte(i);
				d.writeInt(h == null ? 0 : h.added[i]);
			}
			d.writeInt(1); // area
			d.writeInt(1);
			int n = 0;
			for (HeroMall.Owned k : w.heroMall.skills) {
				n += h != null && k.hero == h.id ? 1 : 0;
			}
			d.writeInt(n);
			for (HeroMall.Owned k : w.heroMall.skills) {
				if (h != null && k.hero == h.id) {
					d.writeInt(k.item.icon);
				}
			}
			for (int i = 0; i < 4; i++) { // revive: wood, silver, coin, cash
				d.writeInt(i < 2 ? 100 : 0);
			}
			parts(d, h == null ? "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0" : h.parts);
			d.writeInt(o == null ? 0 : o.icon);
			d.writeInt(100);
			d.writeInt(120);
			d.writeUTF(o == null ? "" : o.describe);
			for (int i = 0; i < 9; i++) { // attack frame, 7 x the flying bullet, is used
				d.writeInt(0);
			}
		}
	}

	private HeroMall.Item skillItem(int id) {
		for (HeroMall.Item it : w.heroMall.goodSkills) {
			if (it.icon == id) {
				return it;
			}
		}
		return null;
	}

	void skill(int id, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (4,0) skill_detail id=" + id);
			HeroMall.Item it = skillItem(id);
			DataOutputStream d = a.add(MessageDos.message_skill, MessageDos.CSPT_SKILL_DETAIL, it == null ? "skill_detail ret=1"
					: "skill_detail ret=0 " + it.name + " effect=" + id);
			d.writeByte(it == null ? 1 : 0);
			d.writeInt(id);
			d.writeUTF(it == null ? "" : it.name);
			d.writeInt(it == null ? 0 : it.level); // level, full level
			d.writeInt(10);
			d.writeInt(id); // effect id
			d.writeInt(it == null ? 0 : it.level); // learn level
			d.writeByte(1); // a hero can use it
			for (int i = 0; i < 9; i++) { // learn cost 4, upgrade level, upgrade cost 4
				d.writeInt(0);
			}
			d.writeInt(100); // durability
			for (int i = 0; i < 8; i++) { // recharge cost 4, sale 4 (cash: half the price)
				d.writeInt(i == 7 && it != null ? it.price / 2 : 0);
			}
			d.writeInt(0); // hit and repeat pictures
			d.writeInt(1);
			d.writeInt(id); // image, animation, icon
			d.writeInt(id);
			d.writeInt(id);
			d.writeUTF(it == null ? "" : it.name);
		}
	}

	void effect(int id, BinaryChannel.Answer a) throws IOException {
		synchronized (w) {
			GameServer.log("<- (4,1) skill_effect_detail id=" + id);
			HeroMall.Item it = skillItem(id);
			DataOutputStream d = a.add(MessageDos.message_skill, MessageDos.CSPT_SKILL_EFFECT_DETAIL, it == null
					? "skill_effect_detail ret=1" : "skill_effect_detail ret=0 " + it.name + " ap=" + it.level * 20);
			d.writeByte(it == null ? 1 : 0);
			d.writeInt(id);
			d.writeByte(1); // target: the enemy
			d.writeByte(0); // zone, range kind, range x, y
			d.writeByte(0);
			d.writeByte(1);
			d.writeByte(1);
			d.writeInt(1); // targets
			d.writeInt(it == null ? 0 : it.level * 20); // spell attack
			d.writeInt(5000); // cd (ms)
			d.writeByte(0); // not lasting
			d.writeInt(0);
			d.writeInt(0);
			d.writeInt(0);
			d.writeByte(0); // add
			for (int i = 0; i < 10; i++) { // atk, def, hp, atk speed, move speed, hit, cd, call unit, lines, time
				d.writeInt(0);
			}
			d.writeByte(0); // no blood sucking, no rebound
			d.writeInt(0);
			d.writeByte(0);
			d.writeInt(0);
		}
	}
}
