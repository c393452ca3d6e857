// City screen of the server stand-in (server.GameServer): the city info valneRen.game.CityManager asks for
// (0x1318 → CityManager.reqCityInfoResult, the record City.flushCity reads) and the fiefs in a city (0x1300 →
// CityManager.reqCityFiefListResult), from the area's cities and the roles' fiefs.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import server.GameServer.Req;
import server.State.*;

final class Cities {
	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1318, Cities::cityInfo);
		h.put(0x1300, Cities::fiefList);
	}

	static State.City find(Req r, boolean byName) throws IOException {
		long id = byName ? -1 : r.in.readLong();
		String name = byName ? r.in.readUTF() : null;
		for (State.City k : r.area.cities)
			if (k.id == id || k.name.equals(name))
				return k;
		return null;
	}

	/**
	 * byte for (0 city screen, 1 expedition), byte by (0 id, 1 name), long id or UTF name, int page → 0x8300: byte for,
	 * byte 1 (no such city), or byte 0, UTF city, short x, short y, UTF country, int pages 1, int page 1, byte n ×
	 * (long fiefId, UTF fief, byte level, UTF lord, byte lord level, byte status, byte type): the fiefs in the city.
	 */
	static void fiefList(Req r) throws IOException {
		byte kind = r.in.readByte();
		State.City c = find(r, r.in.readByte() == 1);
		DataOutputStream o = r.reply();
		o.writeByte(kind);
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		o.writeUTF(c.name);
		o.writeShort(c.x);
		o.writeShort(c.y);
		o.writeUTF(c.country.name);
		o.writeInt(1);
		o.writeInt(1);
		java.util.List<Role> lords = new java.util.ArrayList<>();
		for (Role role : r.area.roles.values())
			if (role.fief != null && role.fief.city == c)
				lords.add(role);
		o.writeByte(lords.size());
		for (Role role : lords) {
			o.writeLong(role.fief.id);
			o.writeUTF(role.fief.name);
			o.writeByte(1);
			o.writeUTF(role.name);
			o.writeByte(role.level);
			o.writeByte(0);
			o.writeByte(0);
		}
	}

	/**
	 * byte by (0 id, 1 name), long id or UTF name, byte addType → 0x8318: byte 1 (no such city), or byte 0, byte 0
	 * and the city: id, type, name, x, y, tax, trait, trait value, fiefs, fiefs max, fiefdoms, garrison and its max,
	 * owner, owner level, notice, defence, traffic and turrets (value and max each), totem, totem time.
	 */
	static void cityInfo(Req r) throws IOException {
		State.City c = find(r, r.in.readByte() == 1);
		r.in.readByte();
		DataOutputStream o = r.reply();
		o.writeByte(c == null ? 1 : 0);
		if (c == null)
			return;
		int fiefs = 0;
		for (Role role : r.area.roles.values())
			if (role.fief != null && role.fief.city == c)
				fiefs++;
		o.writeByte(0);
		o.writeLong(c.id);
		o.writeByte(c.type);
		o.writeUTF(c.name);
		o.writeShort(c.x);
		o.writeShort(c.y);
		o.writeByte(10); // tax rate
		o.writeByte(r.area.cities.indexOf(c) % 3 + 1); // trait (1..3), its value
		o.writeShort(5);
		o.writeInt(fiefs);
		o.writeInt(50);
		o.writeInt(0); // fiefdoms
		o.writeShort(0); // garrison, its max
		o.writeShort(100);
		o.writeUTF(""); // no owner
		o.writeByte(0);
		o.writeUTF(""); // notice
		o.writeInt(1000); // defence, traffic, turrets: value and max
		o.writeInt(1000);
		o.writeInt(1000);
		o.writeInt(1000);
		o.writeInt(0);
		o.writeInt(0);
		o.writeShort(0); // no totem
		o.writeLong(0);
	}
}
