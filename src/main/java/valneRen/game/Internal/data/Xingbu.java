/*
 * Reads one department's state from a server data string into static fields: its level, upgrade
 * timer and cost, lobbying counters, a list of civil officials and an officer roster.
 * updateDepartmentInfo reads its own fields in a fixed order through BaseIO, then passes the same
 * string to updateInciteList and then updateOfficerRoster. Each of these must read exactly its own
 * part of the data, in this order. Each update builds new arrays and replaces the old ones.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.PageMain;

public class Xingbu {
	public static int departmentLevel;
	public static int levelUpStone;
	/**
	 * Absolute time in milliseconds when the upgrade ends; a non-positive value is kept as is and
	 * means there is no running timer.
	 */
	public static long departmentLevelUpTime;
	
	public static int inciteNum;	// 游说文官次数
	public static int inciteMax;	// 游说文官总次数
	public static int inciteMax_one;
	
	/**
	 * Parallel arrays that share one index: entry k of each array describes the same official.
	 */
	public static long[] wenguan_ids;
	public static short[] wenguan_levels;
	public static String[] wenguan_names;
	public static int[] wenguan_heads;
	public static short[][] wenguan_jobs;
	public static short[] wenguan_talents;
	public static short[][] wenguan_skills;
	public static short[] wenguan_loyals;
	public static long[] wenguan_belongIds;
	public static String[] wenguan_belongNames;
	public static String[] wenguan_belongCountrys;
	public static short[] wenguan_inciteNums;	//已邀请文官次数
	
	/**
	 * Parallel arrays that share one index, with one entry for each roster record read.
	 */
	public static long[] officerRoster_ids;
	public static String[] officerRoster_names;
	public static String[] officerRoster_belongCountrys;
	public static byte[] officerRoster_officerNums;
	public static short[] officerRoster_rosterNums;
	
	public static void updateDepartmentInfo(String _data) {
		// The clock is read once, before any parsing, so the timer below is based on when the
		// message was handled.
		long curTime = PageMain.getCurTime();
		departmentLevel = BaseIO.readByte(_data);
		// The wire value is a countdown in seconds. For example, 30 becomes 30000 ms and then now
		// plus 30000.
		departmentLevelUpTime = BaseIO.readInt(_data) * 1000L;
		if (departmentLevelUpTime > 0) {
			departmentLevelUpTime = departmentLevelUpTime + curTime;
		}
		levelUpStone = BaseIO.readInt(_data);
		// The salary is read at this point in the data and handed to Internal instead of being
		// stored here.
		Internal.SetInternalSalary(BaseIO.readInt(_data));
		inciteNum = BaseIO.readByte(_data);
		inciteMax = BaseIO.readByte(_data);
		inciteMax_one = BaseIO.readByte(_data);

		updateInciteList(_data);
		updateOfficerRoster(_data);
	}
	
	public static void updateInciteList(String _data) {
		// A slot whose id is -1 is empty and has no other fields after it, so nothing more is read
		// for that slot.
		short total = BaseIO.readShort(_data);
		long[] ids = new long[total];
		short[] levels = new short[total];
		String[] names = new String[total];
		int[] heads = new int[total];
		short[][] jobs = new short[total][];
		short[] talents = new short[total];
		short[][] skills = new short[total][];
		short[] loyals = new short[total];
		long[] belongIds = new long[total];
		String[] belongNames = new String[total];
		String[] belongCountrys = new String[total];
		short[] inciteNums = new short[total];
		int validCount = 0;
		for (int i = 0; i < total; i++) {
			long id = BaseIO.readLong(_data);
			ids[i] = id;
			if (id != -1) {
				validCount++;
				belongIds[i] = BaseIO.readLong(_data);
				belongNames[i] = BaseIO.readUTF(_data);
				belongCountrys[i] = BaseIO.readUTF(_data);
				names[i] = BaseIO.readUTF(_data);
				levels[i] = (short)BaseIO.readByte(_data);
				heads[i] = BaseIO.readShort(_data);
				// Jobs and skills are each a byte count followed by that many shorts.
				byte jobCount = BaseIO.readByte(_data);
				short[] jobArr = new short[jobCount];
				for (int j = 0; j < jobCount; j ++) {
					jobArr[j] = BaseIO.readShort(_data);
				}
				jobs[i] = jobArr;
				byte skillCount = BaseIO.readByte(_data);
				short[] skillArr = new short[skillCount];
				for (int j = 0; j < skillCount; j ++) {
					skillArr[j] = BaseIO.readShort(_data);
				}
				skills[i] = skillArr;
				talents[i] = BaseIO.readShort(_data);
				loyals[i] = (short)BaseIO.readByte(_data);
				inciteNums[i] = (short)BaseIO.readByte(_data);
			}
		}
		// The second pass drops the empty slots and keeps the order. For example, ids [5, -1, 9]
		// give a validCount of 2 and wenguan_ids [5, 9].
		wenguan_ids = new long[validCount];
		wenguan_levels = new short[validCount];
		wenguan_names = new String[validCount];
		wenguan_heads = new int[validCount];
		wenguan_jobs = new short[validCount][];
		wenguan_talents = new short[validCount];
		wenguan_skills = new short[validCount][];
		wenguan_loyals = new short[validCount];
		wenguan_belongIds = new long[validCount];
		wenguan_belongNames = new String[validCount];
		wenguan_belongCountrys = new String[validCount];
		wenguan_inciteNums = new short[validCount];
		int outIndex = 0;
		for (int index = 0; index < total; index++) {
			if (ids[index] != -1) {
				wenguan_ids[outIndex] = ids[index];
				wenguan_levels[outIndex] = levels[index];
				wenguan_names[outIndex] = names[index];
				wenguan_heads[outIndex] = heads[index];
				wenguan_jobs[outIndex] = jobs[index];
				wenguan_talents[outIndex] = talents[index];
				wenguan_skills[outIndex] = skills[index];
				wenguan_loyals[outIndex] = loyals[index];
				wenguan_belongIds[outIndex] = belongIds[index];
				wenguan_belongNames[outIndex] = belongNames[index];
				wenguan_belongCountrys[outIndex] = belongCountrys[index];
				wenguan_inciteNums[outIndex] = inciteNums[index];
				outIndex++;
			}
		}
	}
	
	/**
	 * Roster records have no empty-slot marker, so every record is read in full and stored
	 * directly.
	 */
	public static void updateOfficerRoster(String _data) {
		short total = BaseIO.readShort(_data);
		officerRoster_ids = new long[total];
		officerRoster_names = new String[total];
		officerRoster_belongCountrys = new String[total];
		officerRoster_officerNums = new byte[total];
		officerRoster_rosterNums = new short[total];
		for (int i = 0; i < total; i++) {
			officerRoster_ids[i] = BaseIO.readLong(_data);
			officerRoster_names[i] = BaseIO.readUTF(_data);
			officerRoster_belongCountrys[i] = BaseIO.readUTF(_data);
			officerRoster_officerNums[i] = BaseIO.readByte(_data);
			officerRoster_rosterNums[i] = BaseIO.readShort(_data);
		}
	}
	
}
