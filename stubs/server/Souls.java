// Equipment soul-refining (炼魂, game.EquipLianhun) of the server stand-in (server.GameServer): the materials and
// prices (0x627F), refining a piece (0x6280) and the rules (0x6281). Each piece's soul lines are kept here; the
// equipment records (Generals.equipRecord) carry them.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.*;
import server.GameServer.Req;
import server.State.*;

final class Souls {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x627F, Souls::materials);
		h.put(0x6280, Souls::refine);
		h.put(0x6281, Souls::rules);
	}

	/** Soul lines of each piece ("quality<#>text"), by equipment id. */
	static final Map<Long, List<String>> LINES = new HashMap<>();
	/**
	 * Lines a piece gets; jade of a refining's base (the material, as scriptEquipType.sc's enhancing); the client's
	 * cost figures (ten-thousandths: base × (A + level × B), less 3 below level 80, at least 1; gold of the
	 * advanced way a material); jade a locked line takes; the quality its tip warns of; the level of the stand-in's
	 * pieces (scriptEquip.sc 1-4 are all level 1).
	 */
	static final int LINE_COUNT = 3, MATERIAL_BASE = 5, COST_A = 10000, COST_B = 0, GOLD_PARAM = 20000, LOCK_JADE = 1,
			HIGH_QUALITY = 4, PIECE_LEVEL = 1;
	/** Attribute of each equipment type (scriptEquipType.sc 0-3: weapon, helmet, armour, mount). */
	static final String[] ATTRIBUTES = { "攻击", "生命", "防御", "统兵" };
	static final Random RANDOM = new Random();

	static String effects(long equipment) {
		return String.join("\n", LINES.getOrDefault(equipment, List.of()));
	}

	/** Jade a refining takes, as EquipLianhun.initMain works it out. */
	static int material() {
		int n = MATERIAL_BASE * (COST_A + PIECE_LEVEL * COST_B) / 10000;
		if (PIECE_LEVEL < 80)
			n -= 3;
		return Math.max(1, n);
	}

	static int gold() {
		return Math.max(1, material() * GOLD_PARAM / 10000);
	}

	/**
	 * byte 0 → 0xE27F (EquipLianhun.respLianhunMaterialInfo): short 4 types × (byte 1 × (byte 1, short jade, short
	 * base)), int A, int B, int gold parameter, short lock item (jade), short a line, byte the high quality, short
	 * 0, short 0 (no item way), byte 0 (no limits).
	 */
	static void materials(Req r) throws IOException {
		if (r.role() == null)
			return;
		DataOutputStream o = r.reply();
		o.writeShort(ATTRIBUTES.length);
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			o.writeByte(1);
			o.writeByte(1);
			o.writeShort(RoleInfo.JADE);
			o.writeShort(MATERIAL_BASE);
		}
		o.writeInt(COST_A);
		o.writeInt(COST_B);
		o.writeInt(GOLD_PARAM);
		o.writeShort(RoleInfo.JADE);
		o.writeShort(LOCK_JADE);
		o.writeByte(HIGH_QUALITY);
		o.writeShort(0);
		o.writeShort(0);
		o.writeByte(0);
	}

	/**
	 * long piece, long general, byte way (0 jade, 1 jade and gold), byte n × boolean locked → 0xE280
	 * (EquipLianhun.respLianhun): int result (0 refined, -1 refused), UTF text, long piece, UTF its lines, the
	 * depot, long -1 (no general). The unlocked lines get new ones of quality 1 to 3 (the gold way 2 to 4).
	 */
	static void refine(Req r) throws IOException {
		Role role = r.role();
		if (role == null)
			return;
		long id = r.in.readLong();
		r.in.readLong();
		int way = r.in.readByte();
		boolean[] locked = new boolean[r.in.readByte()];
		for (int i = 0; i < locked.length; i++)
			locked[i] = r.in.readBoolean();
		Generals.Equipment piece = null;
		for (Generals.Equipment e : Generals.equipment(role))
			if (e.id == id)
				piece = e;
		List<String> lines = LINES.getOrDefault(id, List.of());
		int locks = 0;
		for (int i = 0; i < locked.length && i < lines.size(); i++)
			if (locked[i])
				locks++;
		int jade = material() + locks * LOCK_JADE;
		String refused = piece == null ? "没有这件装备" : way != 0 && way != 1 ? "该炼魂方式未开放"
				: role.items.getOrDefault(RoleInfo.JADE, (short) 0) < jade ? "玉石不足" : way == 1 && role.gold < gold() ? "黄金不足" : null;
		if (refused == null) {
			Generals.take(role, RoleInfo.JADE, jade);
			if (way == 1)
				Shop.spendGold(role, gold());
			List<String> next = new ArrayList<>();
			for (int i = 0; i < LINE_COUNT; i++)
				if (i < lines.size() && i < locked.length && locked[i])
					next.add(lines.get(i));
				else {
					int quality = 1 + way + RANDOM.nextInt(3);
					next.add(quality + "<#>" + ATTRIBUTES[(piece.def - 1 + i) % ATTRIBUTES.length] + "+" + 5 * quality);
				}
			LINES.put(id, next);
		}
		DataOutputStream o = r.reply();
		o.writeInt(refused == null ? 0 : -1);
		o.writeUTF(refused == null ? "炼魂成功" : refused);
		o.writeLong(id);
		o.writeUTF(effects(id));
		Generals.depot(role, o);
		o.writeLong(-1);
	}

	/** byte 0 → 0xE281 (EquipLianhun.respRule): UTF the rules. */
	static void rules(Req r) throws IOException {
		if (r.role() == null)
			return;
		r.reply().writeUTF("炼魂规则：\n1. 每次炼魂消耗玉石" + material() + "，为装备生成" + LINE_COUNT + "条炼魂属性；\n2. 高级炼魂另需黄金" + gold()
				+ "，属性品质更高；\n3. 锁定的属性保留不变，每条锁定另需玉石" + LOCK_JADE + "。");
	}
}
