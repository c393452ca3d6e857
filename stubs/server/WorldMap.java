// World map requests of the server stand-in (server.GameServer): the force map (World.respForceMapData and
// respForceMapCity) and the cities at war refreshed by World.reqFightingCityResult, computed from the area's
// countries, cities and the armies on their way (server.Armies).
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.GameServer.Req;
import server.State.*;

final class WorldMap {
	/** The world map in cells of 64 px (State's cities lie on it). */
	static final int COLS = 25, ROWS = 15, CELL = 64;

	static void register(Map<Integer, Game.Handler> h) {
		h.put(0x1190, WorldMap::forceMap);
		h.put(0x1192, WorldMap::forceMapCities);
		h.put(0x1012, WorldMap::fightingCities);
	}

	/** Empty body → 0x8190: short map width, short map height (px), short n × (long countryId, UTF name, short cities). */
	static void forceMap(Req r) throws IOException {
		DataOutputStream o = r.reply();
		o.writeShort(COLS * CELL);
		o.writeShort(ROWS * CELL);
		o.writeShort(r.area.countries.size());
		for (Country c : r.area.countries) {
			o.writeLong(c.id);
			o.writeUTF(c.name);
			o.writeShort(c.cities.size());
		}
	}

	/** short screenW, short screenH → 0x8192: short n × (long countryId, byte kind 0 own / 2 enemy, short k × (short x, short y)). */
	static void forceMapCities(Req r) throws IOException {
		Role role = r.role();
		DataOutputStream o = r.reply();
		o.writeShort(r.area.countries.size());
		for (Country c : r.area.countries) {
			o.writeLong(c.id);
			o.writeByte(role != null && role.country == c ? 0 : 2);
			o.writeShort(c.cities.size());
			for (City city : c.cities) {
				o.writeShort(city.x);
				o.writeShort(city.y);
			}
		}
	}

	/**
	 * byte n × (long cityId, UTF owner, int fiefs, short garrison) of the cities on screen → 0x8012: short k ×
	 * (short x, short y) of the cities an army is marching on or fighting at, then those n cities as they are now.
	 */
	static void fightingCities(Req r) throws IOException {
		int n = r.in.readByte();
		List<City> asked = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			long id = r.in.readLong();
			r.in.readUTF();
			r.in.readInt();
			r.in.readShort();
			for (City c : r.area.cities)
				if (c.id == id)
					asked.add(c);
		}
		List<City> fighting = Armies.attackedCities(r.area);
		DataOutputStream o = r.reply();
		o.writeShort(fighting.size());
		for (City c : fighting) {
			o.writeShort(c.x);
			o.writeShort(c.y);
		}
		Game.cities(r.area, asked, o);
	}
}
