/*
 * Holds the static tables for a game's internal-affairs data and answers lookups against them,
 * mostly with linear scans over parallel arrays. One of ReadScriptFromServer or ReadScript must
 * run first: they fill the record arrays (id, name, quality, description, job, style) from a
 * BaseIO stream named by the caller, and only the server reader also fills task states, the skill
 * and job effect tables and the award item list. Most department, office and task getters read
 * tables that InternalDepartment, InternalOfficeProperty and InternalTask own, found through their
 * own index methods and loaded by the three delegating Read methods. A miss falls back to a fixed
 * value: -1, 0, an empty string or array, null, or a default font colour.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;

import valneRen.data.SentenceExtraction;
import valneRen.game.UIHandler;

public class InternalScript
{
	/**
	 * Public mutable tuning values. The first five start with the values shown; the last four
	 * start at Java's default 0, and nothing in this class assigns them.
	 */
	public static int 郎中经验刷新间隔秒 = 600;    //50*12
	public static int 郎中间隔经验 = 20;
	public static int 郎中忠诚度刷新间隔秒 = 3600;
	public static int 郎中间隔忠诚度 = 2;
	public static int 郎中任命间隔时间秒 = 10800;  //3小时
	public static int 俸禄转黄金比;
	public static int 施肥减少时间;
	public static int 文官忠诚上限;
	public static int 文官俸禄对应忠诚上限;

	/**
	 * Linear scan of ids that returns the position of the first matching record, or -1 when
	 * absent. Every per-record getter uses that position to index the parallel arrays below. ids
	 * is only assigned by the two Read methods, so one of them must have run before any lookup.
	 */
	private static int getIdx(int id)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == id)
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the live array itself, not a copy, so a caller that writes into it changes what
	 * getIdx finds for every later lookup.
	 */
	public static short[] getIds()
	{
		return ids;
	}

	public static String GetName(short id)
	{
		// The short id widens to int for getIdx. An unknown id gets the fixed fallback string
		// below.
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return names[idx];
		}
		return "无";
	}

	public static String GetDec(short id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return decs[idx];
		}
		return "";
	}

	/**
	 * Returns the job byte stored for the record, widened to short, or -1 for an unknown id.
	 */
	public static short GetJob(short id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return jobs[idx];
		}
		return -1;
	}

	/**
	 * Maps the record's quality to a colour: 0, any value other than 1 to 3, and an unknown id all
	 * give UIHandler.SysFontColor[2]. Only 1, 2 and 3 get their own fixed RGB values.
	 */
	public static int GetColor(short id)
	{
		int color = UIHandler.SysFontColor[2];
		int idx = getIdx(id);
		if (idx >= 0)
		{
			short quality = quailtys[idx];
			if (quality == 0)
			{
				return color;
			}
			if (quality == 1)
			{
				return 0x00FF00;
			}
			if (quality == 2)
			{
				return 0x1E90FF;
			}
			if (quality == 3)
			{
				return 0x800080;
			}
		}
		return color;
	}

	/**
	 * Thresholds are tested from high to low, so the first one the value reaches wins: 85 gives
	 * green, 75 white, 45 yellow and 10 red. Values of 100 or more still give green, and only a
	 * negative loyalty reaches the font-colour fallback.
	 */
	public static int GetLoyalColor(int loyal)
	{
		int color = UIHandler.SysFontColor[2];
		if (loyal >= 80)
		{
			return 0x00FF00;// 绿色
		}
		if (loyal >= 60)
		{
			return 0xFFFFFF;// 白色
		}
		if (loyal >= 40)
		{
			return 0xFFFF00;// 黄色
		}
		if (loyal >= 0)
		{
			return 0xFF0000;// 红色
		}
		return color;
	}

	public static short GetStyle(short id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return styles[idx];
		}
		return -1;
	}

	/**
	 * taskStates is filled only by ReadScriptFromServer. ReadScript leaves it as it was, so after
	 * ReadScript this may read an array left by an earlier load.
	 */
	public static short GetTaskState(short id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return taskStates[idx];
		}
		return -1;
	}

	public static short GetQuailty(short id)
	{
		int idx = getIdx(id);
		if (idx >= 0)
		{
			return quailtys[idx];
		}
		return -1;
	}

	/**
	 * One skill can have several entries, one per level. The scan passes over entries whose level
	 * differs and returns on the first entry whose two params start with that level. A stored
	 * value of -15 or 15 both return 15. If the tables were never loaded, or no entry matches, the
	 * result is 0.
	 */
	public static int GetTaskSuccessBySkillId(short skillId, int level)
	{
		int size = skillTaskEffectIds == null ? 0 : skillTaskEffectIds.length;
		for (int i = 0; i < size; i++)
		{
			if (skillTaskEffectIds[i] == skillId)
			{
				int[] p = skillTaskEffectParams[i];
				if (p.length == 2)
				{
					if (p[0] == level)
					{
						return p[1] > 0 ? p[1] : -p[1];
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Only entries holding exactly one param count, and the sign is dropped as above. Entries with
	 * another param count for the same id are skipped and the scan goes on.
	 */
	public static int GetExpBySkillId(short skillId)
	{
		int size = skillExpEffectIds == null ? 0 : skillExpEffectIds.length;
		for (int i = 0; i < size; i++)
		{
			if (skillExpEffectIds[i] == skillId)
			{
				int[] p = skillExpEffectParams[i];
				if (p.length == 1)
				{
					return p[0] > 0 ? p[0] : -p[0];
				}
			}
		}
		return 0;
	}

	/**
	 * The first entry with this effect id decides the result. If its param count is not 2, the
	 * scan moves on to later entries.
	 */
	public static int GetTaskSuccessByJob(short effectId, short job)
	{
		int size = JobSuccessEffectIds == null ? 0
				: JobSuccessEffectIds.length;
		for (int i = 0; i < size; i++)
		{
			if (JobSuccessEffectIds[i] == effectId)
			{
				int[] p = JobSuccessEffectParams[i];
				if (p.length == 2)
				{
					// Integer maths, multiplied before dividing. With p = {10, 250} and job 3 the
					// result is 10 + 2*250/100 = 15. Job 1 gives p[0] alone, and job 0 subtracts,
					// giving 10 - 250/100 = 8.
					return p[0] + (job - 1) * p[1] / 100;// 岗位差1个，加百分比
				}
			}
		}
		return 0;
	}

	/**
	 * These three readers only forward the stream name. They fill the InternalDepartment,
	 * InternalOfficeProperty and InternalTask tables that the department, office and task getters
	 * below read.
	 */
	public static void ReadDepartmentScript(String name)
	{
		InternalDepartment.ReadScriptFromSever(name);
	}

	public static void ReadScriptOfficePropertyScirpt(String name)
	{
		InternalOfficeProperty.ReadScriptFromServer(name);
	}

	public static void ReadScriptTaskScirpt(String name)
	{
		InternalTask.ReadScriptFromServer(name);
	}

	/**
	 * Reads fields in a fixed order that must match the stream. First a short record count, then
	 * for each record: short id, UTF name, byte quality, UTF description, byte style, byte job,
	 * short task state. Reading any field out of order shifts every later value.
	 */
	public static void ReadScriptFromServer(String name)
	{
		short size = BaseIO.readShort(name);
		ids = new short[size];
		names = new String[size];
		quailtys = new short[size];
		decs = new String[size];
		jobs = new short[size];
		styles = new short[size];
		taskStates = new short[size];
		// Only the outer arrays are made here, and their rows stay null on this path. ReadScript
		// is the only reader that fills them.
		taskIds = new short[size][];
		taskParams = new short[size][][];
		for (int i = 0; i < size; i++)
		{
			short id = BaseIO.readShort(name);
			String pName = BaseIO.readUTF(name);
			// readByte yields a signed byte, so a stored 200 becomes -56 after the widening cast.
			short quality = (short) BaseIO.readByte(name);
			String pDec = BaseIO.readUTF(name);
			short style = (short) BaseIO.readByte(name);
			short job = (short) BaseIO.readByte(name);
			short taskState = BaseIO.readShort(name);
			ids[i] = id;
			names[i] = pName;
			quailtys[i] = quality;
			styles[i] = style;
			decs[i] = pDec;
			jobs[i] = job;
			taskStates[i] = taskState;
		}
		// Three effect sections follow in the same layout: a signed byte entry count (at most 127,
		// and a negative count throws when the array is sized), then per entry a short effect id,
		// a byte param count and that many ints. The getters above then pick entries by param
		// count.
		byte count_skill_task = BaseIO.readByte(name);
		skillTaskEffectIds = new short[count_skill_task];
		skillTaskEffectParams = new int[count_skill_task][];
		for (int i = 0; i < count_skill_task; i++)
		{
			skillTaskEffectIds[i] = BaseIO.readShort(name);
			byte count_param = BaseIO.readByte(name);
			skillTaskEffectParams[i] = new int[count_param];
			for (int j = 0; j < count_param; j++)
			{
				skillTaskEffectParams[i][j] = BaseIO.readInt(name);
			}
		}
		byte count_skill_exp = BaseIO.readByte(name);
		skillExpEffectIds = new short[count_skill_exp];
		skillExpEffectParams = new int[count_skill_exp][];
		for (int i = 0; i < count_skill_exp; i++)
		{
			skillExpEffectIds[i] = BaseIO.readShort(name);
			byte count_param = BaseIO.readByte(name);
			skillExpEffectParams[i] = new int[count_param];
			for (int j = 0; j < count_param; j++)
			{
				skillExpEffectParams[i][j] = BaseIO.readInt(name);
			}
		}
		byte count_job_task = BaseIO.readByte(name);
		JobSuccessEffectIds = new short[count_job_task];
		JobSuccessEffectParams = new int[count_job_task][];
		for (int i = 0; i < count_job_task; i++)
		{
			JobSuccessEffectIds[i] = BaseIO.readShort(name);
			byte count_param = BaseIO.readByte(name);
			JobSuccessEffectParams[i] = new int[count_param];
			for (int j = 0; j < count_param; j++)
			{
				JobSuccessEffectParams[i][j] = BaseIO.readInt(name);
			}
		}
		// The stream ends with a byte count and that many short item ids, which GetArardItemIds
		// returns.
		byte count_arard = BaseIO.readByte(name);
		arardItemIds = new short[count_arard];
		for (int i = 0; i < count_arard; i++)
		{
			arardItemIds[i] = BaseIO.readShort(name);
		}
	}

	/**
	 * Reads the record table in a different layout from ReadScriptFromServer: there is no
	 * task-state short, and each record carries its own task list instead. It does not touch
	 * taskStates, the effect tables or the award items, so those keep whatever an earlier load
	 * left.
	 */
	public static void ReadScript(String name)
	{
		short size = BaseIO.readShort(name);
		ids = new short[size];
		names = new String[size];
		quailtys = new short[size];
		decs = new String[size];
		jobs = new short[size];
		styles = new short[size];
		taskIds = new short[size][];
		taskParams = new short[size][][];
		for (int i = 0; i < size; i++)
		{
			short id = BaseIO.readShort(name);
			String pName = BaseIO.readUTF(name);
			short quality = (short) BaseIO.readByte(name);
			String pDec = BaseIO.readUTF(name);
			short style = (short) BaseIO.readByte(name);
			short job = (short) BaseIO.readByte(name);
			ids[i] = id;
			names[i] = pName;
			quailtys[i] = quality;
			styles[i] = style;
			decs[i] = pDec;
			jobs[i] = job;
			// Per record: a byte task count, then per task a short task id, a byte param count and
			// that many bytes. Each byte is widened to a signed short.
			byte tc = BaseIO.readByte(name);
			taskIds[i] = new short[tc];
			taskParams[i] = new short[tc][];
			for (int j = 0; j < tc; j++)
			{
				short tt = BaseIO.readShort(name);
				taskIds[i][j] = tt;
				byte pc = BaseIO.readByte(name);
				taskParams[i][j] = new short[pc];
				for (int k = 0; k < pc; k++)
				{
					taskParams[i][j][k] = (short) BaseIO.readByte(name);
				}
			}
		}
	}

	/**
	 * Department lookups go through InternalDepartment.getIdx and index its parallel arrays. An
	 * unknown id gives an empty string here.
	 */
	public static String GetDepartmentName(short id)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalDepartment.names[pIdx];
		}
		return "";

	}

	/**
	 * Compares only against the three DEPARTMENT_ fields, which are not final. Any other id,
	 * including unknown ones, gets the last icon value.
	 */
	public static int GetDepartmentIcon(short id)
	{
		if (id == DEPARTMENT_OFFICER)
		{
			return 12341;
		}
		else if (id == DEPARTMENT_FOOD)
		{
			return 12339;
		}
		else if (id == DEPARTMENT_RAIT)
		{
			return 12340;
		}
		else
		{
			return 12337;
		}
	}

	public static String GetDepartmentCall(short id)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalDepartment.calls[pIdx];
		}
		return "";

	}

	public static short GetDepartmentLockLevel(short id)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalDepartment.lockLevels[pIdx];
		}
		return -1;

	}

	/**
	 * Reverse lookup: returns the id of the first department whose lock level equals the given
	 * level, or -1. It also returns -1 before InternalDepartment is loaded.
	 */
	public static short GetLockIdByOfficeLevel(int level)
	{
		int size = InternalDepartment.lockLevels == null ? 0
				: InternalDepartment.lockLevels.length;
		for (int i = 0; i < size; i++)
		{
			if (InternalDepartment.lockLevels[i] == level)
			{
				return InternalDepartment.ids[i];
			}
		}
		return -1;
	}

	/**
	 * The officer department's row holds parallel per-level arrays. The value at the position
	 * where officerLevels equals level is returned, or -1 if the department or level is missing.
	 */
	public static short GetOfficeLimit(int level)
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_OFFICER);
		if (pIdx >= 0)
		{
			int size = InternalDepartment.officerLevels[pIdx] == null ? 0
					: InternalDepartment.officerLevels[pIdx].length;
			for (int i = 0; i < size; i++)
			{
				if (level == InternalDepartment.officerLevels[pIdx][i])
				{
					return InternalDepartment.officerLimits[pIdx][i];
				}
			}
		}
		return -1;
	}

	public static short GetOfficeQuality(int level)
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_OFFICER);
		if (pIdx >= 0)
		{
			int size = InternalDepartment.officerLevels[pIdx] == null ? 0 : InternalDepartment.officerLevels[pIdx].length;
			for (int i = 0; i < size; i++)
			{
				if (level == InternalDepartment.officerLevels[pIdx][i])
				{
					return InternalDepartment.officerQualitys[pIdx][i];
				}
			}
		}
		return -1;
	}

	/**
	 * The department must exist in InternalDepartment before any branch runs. The officer, food
	 * and trade branches index per-department rows by pIdx. The soldier, work and punishment
	 * branches scan flat arrays that ignore pIdx. Any unmatched case returns -1.
	 */
	public static short GetDeptNextCount(int id, int level)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			if (id == DEPARTMENT_OFFICER)
			{
				int size = InternalDepartment.officerLevels[pIdx] == null ? 0
						: InternalDepartment.officerLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.officerLevels[pIdx][i])
					{
						return InternalDepartment.officerNextCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_FOOD)
			{
				int size = InternalDepartment.foodLevels[pIdx] == null ? 0
						: InternalDepartment.foodLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.foodLevels[pIdx][i])
					{
						return InternalDepartment.foodNextCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_RAIT)
			{
				int size = InternalDepartment.raitLevels[pIdx] == null ? 0
						: InternalDepartment.raitLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.raitLevels[pIdx][i])
					{
						// The trade branch returns its task count array, not a next-count array.
						return InternalDepartment.raitTaskCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_SOLIDER)
			{
				int size = InternalDepartment.bingbuLevels == null ? 0
						: InternalDepartment.bingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.bingbuLevels[i])
					{
						return InternalDepartment.bingbuNextCounts[i];
					}
				}
			}
			else if (id == DEPARTMENT_WORK)
			{
				int size = InternalDepartment.gongbuLevels == null ? 0
						: InternalDepartment.gongbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.gongbuLevels[i])
					{
						return InternalDepartment.gongbuNextCounts[i];
					}
				}
			}
			else if (id == DEPARTMENT_PUNISHMENT)
			{
				int size = InternalDepartment.xingbuLevels == null ? 0
						: InternalDepartment.xingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.xingbuLevels[i])
					{
						return InternalDepartment.xingbuNextCounts[i];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same branching and fallbacks as GetDeptNextCount, but it returns the gold-count arrays.
	 */
	public static short GetDeptNextCountGold(int id, int level)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			if (id == DEPARTMENT_OFFICER)
			{
				int size = InternalDepartment.officerLevels[pIdx] == null ? 0
						: InternalDepartment.officerLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.officerLevels[pIdx][i])
					{
						return InternalDepartment.officerNextGoldCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_FOOD)
			{
				int size = InternalDepartment.foodLevels[pIdx] == null ? 0
						: InternalDepartment.foodLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.foodLevels[pIdx][i])
					{
						return InternalDepartment.foodNextGoldCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_RAIT)
			{
				int size = InternalDepartment.raitLevels[pIdx] == null ? 0
						: InternalDepartment.raitLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.raitLevels[pIdx][i])
					{
						return InternalDepartment.raitTaskGoldCounts[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_SOLIDER)
			{
				int size = InternalDepartment.bingbuLevels == null ? 0
						: InternalDepartment.bingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.bingbuLevels[i])
					{
						return InternalDepartment.bingbuNextGoldCounts[i];
					}
				}
			}
			else if (id == DEPARTMENT_WORK)
			{
				int size = InternalDepartment.gongbuLevels == null ? 0
						: InternalDepartment.gongbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.gongbuLevels[i])
					{
						return InternalDepartment.gongbuNextGoldCounts[i];
					}
				}
			}
			else if (id == DEPARTMENT_PUNISHMENT)
			{
				int size = InternalDepartment.xingbuLevels == null ? 0
						: InternalDepartment.xingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.xingbuLevels[i])
					{
						return InternalDepartment.xingbuNextGoldCounts[i];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same branching and fallbacks as GetDeptNextCount, but it returns the count-times arrays.
	 */
	public static short GetDeptNextCountTimes(int id, int level)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			if (id == DEPARTMENT_OFFICER)
			{
				int size = InternalDepartment.officerLevels[pIdx] == null ? 0
						: InternalDepartment.officerLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.officerLevels[pIdx][i])
					{
						return InternalDepartment.officerNextCountTimes[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_FOOD)
			{
				int size = InternalDepartment.foodLevels[pIdx] == null ? 0
						: InternalDepartment.foodLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.foodLevels[pIdx][i])
					{
						return InternalDepartment.foodNextCountTimes[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_RAIT)
			{
				int size = InternalDepartment.raitLevels[pIdx] == null ? 0
						: InternalDepartment.raitLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.raitLevels[pIdx][i])
					{
						return InternalDepartment.raitTaskCountTimes[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_SOLIDER)
			{
				int size = InternalDepartment.bingbuLevels == null ? 0
						: InternalDepartment.bingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.bingbuLevels[i])
					{
						return InternalDepartment.bingbuNextCountTimes[i];
					}
				}
			}
			else if (id == DEPARTMENT_WORK)
			{
				int size = InternalDepartment.gongbuLevels == null ? 0
						: InternalDepartment.gongbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.gongbuLevels[i])
					{
						return InternalDepartment.gongbuNextCountTimes[i];
					}
				}
			}
			else if (id == DEPARTMENT_PUNISHMENT)
			{
				int size = InternalDepartment.xingbuLevels == null ? 0
						: InternalDepartment.xingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.xingbuLevels[i])
					{
						return InternalDepartment.xingbuNextCountTimes[i];
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same branching as GetDeptNextCount. When no level matches, including an unknown department,
	 * it returns a sentence from SentenceExtraction instead of -1.
	 */
	public static String GetDeptLevelDec(int id, int level)
	{
		int pIdx = InternalDepartment.getIdx(id);
		if (pIdx >= 0)
		{
			if (id == DEPARTMENT_OFFICER)
			{
				int size = InternalDepartment.officerLevels[pIdx] == null ? 0
						: InternalDepartment.officerLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.officerLevels[pIdx][i])
					{
						return InternalDepartment.officerNextDecs[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_FOOD)
			{
				int size = InternalDepartment.foodLevels[pIdx] == null ? 0
						: InternalDepartment.foodLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.foodLevels[pIdx][i])
					{
						return InternalDepartment.foodNextDecs[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_RAIT)
			{
				int size = InternalDepartment.raitLevels[pIdx] == null ? 0
						: InternalDepartment.raitLevels[pIdx].length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.raitLevels[pIdx][i])
					{
						return InternalDepartment.raitNextDecs[pIdx][i];
					}
				}
			}
			else if (id == DEPARTMENT_SOLIDER)
			{
				int size = InternalDepartment.bingbuLevels == null ? 0
						: InternalDepartment.bingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.bingbuLevels[i])
					{
						return InternalDepartment.bingbuNextDecs[i];
					}
				}
			}
			else if (id == DEPARTMENT_WORK)
			{
				int size = InternalDepartment.gongbuLevels == null ? 0
						: InternalDepartment.gongbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.gongbuLevels[i])
					{
						return InternalDepartment.gongbuNextDecs[i];
					}
				}
			}
			else if (id == DEPARTMENT_PUNISHMENT)
			{
				int size = InternalDepartment.xingbuLevels == null ? 0
						: InternalDepartment.xingbuLevels.length;
				for (int i = 0; i < size; i++)
				{
					if (level == InternalDepartment.xingbuLevels[i])
					{
						return InternalDepartment.xingbuNextDecs[i];
					}
				}
			}
		}
		return SentenceExtraction.getSentenceByTitle(802, "di_提示已满级", null);
	}

	/**
	 * Looks up only the trade department's rows. A missing department or level gives 0, not -1.
	 */
	public static short GetTaskSuccessPrecent(int level)
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_RAIT);
		if (pIdx >= 0)
		{
			int size = InternalDepartment.raitLevels[pIdx] == null ? 0 : InternalDepartment.raitLevels[pIdx].length;
			for (int i = 0; i < size; i++)
			{
				if (level == InternalDepartment.raitLevels[pIdx][i])
				{
					return InternalDepartment.raitTaskSuccessPrecent[pIdx][i];
				}
			}
		}
		return 0;
	}

	/**
	 * Keyed by quality through InternalOfficeProperty.getQualityIdx. A quality with no entry gives
	 * a salary of 0.
	 */
	public static short GetSalaryByQuailty(int quality)
	{
		int pIdx = InternalOfficeProperty.getQualityIdx(quality);
		if (pIdx >= 0)
		{
			return InternalOfficeProperty.qualitySalarys[pIdx];
		}
		return 0;
	}

	public static short GetExpMaxByLevel(int level)
	{
		int pIdx = InternalOfficeProperty.getLevelIdx(level);
		if (pIdx >= 0)
		{
			return InternalOfficeProperty.levelExps[pIdx];
		}
		return 0;

	}

	/**
	 * These three return the food department's row arrays themselves, not copies, or null when
	 * that department is absent, so callers must null-check.
	 */
	public static short[] getHubuProp_Levels()
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_FOOD);
		if (pIdx >= 0)
		{
			return InternalDepartment.foodLevels[pIdx];
		}
		return null;
	}

	public static short[] getHubuProp_unlockField()
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_FOOD);
		if (pIdx >= 0)
		{
			return InternalDepartment.foodLimits[pIdx];
		}
		return null;
	}

	public static short[] getHubuProp_unlockPlant()
	{
		int pIdx = InternalDepartment.getIdx(DEPARTMENT_FOOD);
		if (pIdx >= 0)
		{
			return InternalDepartment.foodQualitys[pIdx];
		}
		return null;

	}

	/**
	 * Task lookups go through InternalTask.getIdx. A miss yields an empty string, -1, or 0,
	 * depending on the return type.
	 */
	public static String GetTaskName(short id)
	{
		int pIdx = InternalTask.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskNames[pIdx];
		}
		return "";
	}

	public static short GetTaskType(short id)
	{
		int pIdx = InternalTask.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskTypes[pIdx];
		}
		return -1;
	}

	public static short[] GetTaskItems(short id)
	{
		int pIdx = InternalTask.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskItems[pIdx];
		}
		// Returns a fresh empty array on a miss so callers can loop without a null check. A hit
		// returns InternalTask's stored row.
		return new short[0];
	}

	public static short GetTaskSalary(short id)
	{
		int pIdx = InternalTask.getIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskSalarys[pIdx];
		}
		return 0;
	}

	/**
	 * Keyed by quality rather than task id, through InternalTask.getQualityIdx.
	 */
	public static int GetTaskExp(short quality)
	{
		int pIdx = InternalTask.getQualityIdx(quality);
		if (pIdx >= 0)
		{
			return InternalTask.taskPropertyExp[pIdx];
		}
		return 0;
	}

	/**
	 * Qualities 1 to 5 each have a label. 0, negative values and anything above 5 all get the same
	 * label as 1.
	 */
	public static String GetTaskQualityName(short quality)
	{
		if (quality == 1)
		{
			return "一阶";
		}
		else if (quality == 2)
		{
			return "二阶";
		}
		else if (quality == 3)
		{
			return "三阶";
		}
		else if (quality == 4)
		{
			return "四阶";
		}
		else if (quality == 5)
		{
			return "五阶";
		}
		return "一阶";
	}

	/**
	 * Same mapping as GetColor, applied to a quality value directly instead of a record id.
	 */
	public static int GetTaskColor(short quality)
	{
		int color = UIHandler.SysFontColor[2];
		if (quality == 0)
		{
			return color;
		}
		if (quality == 1)
		{
			return 0x00FF00;
		}
		if (quality == 2)
		{
			return 0x1E90FF;
		}
		if (quality == 3)
		{
			return 0x800080;
		}
		return color;
	}

	public static String GetTaskTypeName(short id)
	{
		int pIdx = InternalTask.getTaskTypeIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskTypeNames[pIdx];
		}
		return "";
	}

	public static String GetTaskStateName(short id)
	{
		int pIdx = InternalTask.getStateIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskStateNames[pIdx];
		}
		return "";
	}

	public static String GetTaskTerrainName(short id)
	{
		int pIdx = InternalTask.getTerrainIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskTerrainNames[pIdx];
		}
		return "";
	}

	public static String GetTaskTargetName(short id)
	{
		int pIdx = InternalTask.getTargetIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskTargetNames[pIdx];
		}
		return "";
	}

	/**
	 * Returns 0, not -1, when InternalTask.getTaskSuccessStateNumIdx finds no entry.
	 */
	public static short GetTaskSuccessByStateNum(short id)
	{
		int pIdx = InternalTask.getTaskSuccessStateNumIdx(id);
		if (pIdx >= 0)
		{
			return InternalTask.taskSuccessPrecent[pIdx];
		}
		return 0;
	}

	/**
	 * These six accessors just expose InternalTask's byte constants, so callers depend only on
	 * this class.
	 */
	public static byte GetTaskSuccess_levelUp()
	{
		return InternalTask.SUCCESS_LEVEL_UP;
	}

	public static byte GetTaskSuccess_levelUp_Max()
	{
		return InternalTask.SUCCESS_LEVEL_UP_MAX;
	}

	public static byte GetTaskSuccess_levelDown()
	{
		return InternalTask.SUCCESS_LEVEL_DOWN;
	}

	public static byte GetTaskSuccess_levelDown_Max()
	{
		return InternalTask.SUCCESS_LEVEL_DOWN_MAX;
	}

	public static byte GetTaskSuccess_Terrain_Plus()
	{
		return InternalTask.SUCCESS_EARTH_PLUS;
	}

	public static byte GetTaskSuccess_Target_Plus()
	{
		return InternalTask.SUCCESS_AIM_PLUS;
	}

	/**
	 * Before ReadScriptFromServer has run, this stores and returns an empty array, so callers
	 * never get null. A later server read replaces it.
	 */
	public static short[] GetArardItemIds()
	{
		if (arardItemIds == null)
			arardItemIds = new short[0];
		return arardItemIds;
	}

	/**
	 * Returns the build limit at the position where gongbuLevels equals level, or 0 when there is
	 * no match or no table.
	 */
	public static int GetGongbuBuildLimit(int level)
	{
		int size = InternalDepartment.gongbuLevels == null ? 0 : InternalDepartment.gongbuLevels.length;
		for (int i = 0; i < size; i++)
		{
			if (level == InternalDepartment.gongbuLevels[i])
			{
				return InternalDepartment.gongbuBuildLimits[i];
			}
		}
		return 0;
	}

	/**
	 * The reverse of GetGongbuBuildLimit: it returns the first level whose build limit equals
	 * bLimit. If levels 2 and 3 both have limit 4, an input of 4 returns 2; an unmatched limit
	 * returns 0.
	 */
	public static int GetBuildLockLevelByIdx(int bLimit)
	{
		int size = InternalDepartment.gongbuBuildLimits == null ? 0 : InternalDepartment.gongbuBuildLimits.length;
		for (int i = 0; i < size; i++)
		{
			if (bLimit == InternalDepartment.gongbuBuildLimits[i])
			{
				return InternalDepartment.gongbuLevels[i];
			}
		}
		return 0;
	}



	public static String GetTaskTitle()
	{
		return InternalTask.TASK_TITLE;
	}

	public static final short ABILITY_JOB = 1;
	public static final short ABILITY_SKILL = 2;
	public static final short ABILITY_TALENT = 3;
	/**
	 * The JOB_ values 1 to 6 match the DEPARTMENT_ values below one for one, but the two sets are
	 * separate fields.
	 */
	public static final short JOB_NON = 0;
	public static final short JOB_OFFICER = 1;// 文官
	public static final short JOB_MONEY = 2;// 户部
	public static final short JOB_RAIT = 3;// 商贸
	public static final short JOB_SOLIDER = 4;// 兵部
	public static final short JOB_WORK = 5;// 工部
	public static final short JOB_PUNISHMENT = 6;// 刑部

	/**
	 * Parallel record arrays. The index getIdx returns for an id selects the same record's entry
	 * in each one.
	 */
	private static short[] ids;
	private static String[] names;
	private static short[] quailtys;
	private static String[] decs;
	private static short[] jobs;
	private static short[] styles;
	private static short[][] taskIds;
	private static short[][][] taskParams;
	private static short[] taskStates;
	/**
	 * Each effect id array lines up with its params array by position, and one id may appear in
	 * several entries.
	 */
	private static short[] skillTaskEffectIds;
	private static int[][] skillTaskEffectParams;
	private static short[] skillExpEffectIds;
	private static int[][] skillExpEffectParams;
	private static short[] JobSuccessEffectIds;
	private static int[][] JobSuccessEffectParams;
	private static short[] arardItemIds;
	/**
	 * Public and not final, so reassigning one changes how every department getter and
	 * GetDepartmentIcon branch.
	 */
	public static short DEPARTMENT_OFFICER = 1;
	public static short DEPARTMENT_FOOD = 2;
	public static short DEPARTMENT_RAIT = 3;
	public static short DEPARTMENT_SOLIDER = 4;
	public static short DEPARTMENT_WORK = 5;
	public static short DEPARTMENT_PUNISHMENT = 6;
}
