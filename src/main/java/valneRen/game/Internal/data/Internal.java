/*
 * Caches the server's department and officer state in static parallel arrays and answers lookups
 * against it. The Read* and Update* methods parse BaseIO streams in a fixed field order. Full
 * reads replace whole arrays, and partial reads patch single slots. Getters find a slot through
 * getIdx or GetInternalIdx and fall back to a default when the id is absent or nothing is loaded.
 * Officer arrays all share one index, and each full officer read also rebuilds sortIds and the
 * post texts. Each call to CheckUpdate advances leader experience and loyalty locally and
 * refreshes the food department red point, and DestroyData drops the arrays.
 */
package valneRen.game.Internal.data;

import scriptAPI.baseAPI.BaseIO;
import scriptAPI.baseAPI.BaseMath;

import valneRen.PageMain;
import valneRen.data.SentenceExtraction;

public class Internal
{
    /**
     * Raised by CheckUpdate when a leader gains a level locally and cleared by
     * ReadOfficerListData, so GetIsNeedUpdateOfficerData reports when the cached officer list has
     * moved away from what the server last sent.
     */
    private static boolean isNeedUpdateOfficerData;
    /**
     * Time of the last full officer list read, taken from PageMain.getCurTime.
     */
    private static long updateOffficerTime;
    
    //内政数据
    private static short[] internalIds;
    /**
     * The department arrays below are parallel to internalIds: slot i of each belongs to the
     * department that GetInternalIdx finds at i, and ReadInternalDatas reallocates them together.
     */
    private static short[] internalLevels;
    private static short[] internalLockLevels;
    private static long[] internalLeaderIds;
    /**
     * Holds 0 whenever the server sent a non-positive leader time.
     */
    private static int[] internalLeaderTimes;
    private static byte[] internalRedPoints;
    /**
     * Absolute second count at which an upgrade cooldown ends, or 0 when none runs; built from the
     * relative cooldown the server sends.
     */
    private static int[] internalLevelUpTimes;
    private static short officeResreshTimeEveryDay = 8;//每日刷新次数
    /**
     * Drives the office red point: UpdateInternalRedPoint sets that point to 1 when this count
     * reaches 0.
     */
    private static short officeResreshNum;//剩余刷新次数
    private static short officeRefreshCount;
    private static short officeRefreshCountGold;
    private static int internalSalary;//当前俸禄数
    private static int setLoyalValue;//设置忠诚度
    /**
     * Refreshed on full and single department reads and on DEPARTMENT_OFFICER appointments;
     * GetWenguanMax returns it.
     */
    private static int wenguanNumber;
    
    //官员数据
    private static long[] ids;
    /**
     * Copy of ids ordered by CheckUpdateOfficerListSort; its indices do not match the other
     * officer arrays, so resolve each entry through getIdx.
     */
    private static long[] sortIds;
    private static short[] levels;
    private static String[] names;
    private static int[] heads;
    /**
     * Raw job ids per officer; InternalScript.GetJob yields the job type and GetQuailty the
     * quality for one id.
     */
    private static short[][] jobs;
    private static short[][] skills;
    private static short[] talentId;
    private static short[] loyals;//忠诚度
    private static String[] posts;
    /**
     * Department id the officer is posted to, 0 when unposted; resetPostName turns it into the
     * text kept in posts.
     */
    private static short[] isPost;//职务
    private static int[] salarys;
    private static short[] provideSalary;
    private static int[] exps;
    private static int[] expMaxs;
    private static int[] lastAddExpTime;
    /**
     * 0 means no task; a positive id makes resetPostName show the task text instead of the post.
     */
    private static int[] taskIds;//任务id
    private static int[] lastAddLoyalTime;
    /**
     * A value of 1 lifts the officer to the top of sortIds.
     */
    private static byte[] isCefan;
    /**
     * Officer ids last reported by ReadOfficeRedPoint; GetOfficeRedPoint is a membership test on
     * this list.
     */
    private static long[] cefanOfficeIds;
    
    /**
     * getCurTime value of the last food department red point refresh in CheckUpdate.
     */
    private static long resetHubuUpdateTime;
    
    /**
     * Linear search of ids returning the index shared by every officer array, or -1 when the id is
     * absent or no list is loaded; with duplicate ids the first slot wins.
     */
    public static int getIdx(long id)
    {
        final int length = ids == null ? 0 : ids.length;
        for (int i = 0; i < length; i++)
        {
            if (ids[i] == id)
            {
                return i;
            }            
        }
        return -1;
    }
    
    /**
     * Ignores indices outside the loaded list, including any call made before a list is read.
     */
    public static void SetName(int idx,String name)
    {
        final int length = ids == null ? 0 : ids.length;
        if (idx >= 0 && idx < length)
            names[idx] = name;
    }
    
    /**
     * Returns the cached array itself, not a copy, so writes by a caller change the cache.
     */
    public static long[] GetIds()
    {
        return ids;
    }
    
    /**
     * Null until the first officer list read.
     */
    public static long[] GetSortIds()
    {
        return sortIds;
    }
    
    public static int GetWenguanMax()
    {
        return wenguanNumber;
    }
    
    /**
     * Builds a new id order for picking an officer for a job and post. Each officer gets a key:
     * 10000 when one of its jobs has the wanted type, otherwise its highest job type; 0 when
     * posted to another department; -1 when on a task. Officers sort by key, then by the matching
     * job's quality, then by level, all descending. Example: A holds the job but is on a task (key
     * -1), B holds it unposted (key 10000), C lacks it with highest type 3; result B, C, A.
     */
    public static long[] GetSortIdsByJob(int job,short post)
    {
        final int length = ids == null ? 0 : ids.length;
        // The four arrays are parallel working copies and are swapped together so each key stays
        // with its id.
        long[] newIds = new long[length];
        int[] newLevels = new int[length];
        int[] newSort = new int[length];
        int[] newInner = new int[length];
        for (int i = 0; i < length; i++)
        {
            newIds[i] = ids[i];
            newLevels[i] = levels[i];
            // Starts at 0, so an officer with no jobs gets the same key as one posted elsewhere.
            short maxJobLevel = 0;
            int jobsLength = jobs[i] == null ? 0 : jobs[i].length;
            for (int k = 0; k < jobsLength; k++)
            {
                final short jobType = InternalScript.GetJob(jobs[i][k]);
                maxJobLevel = (short) BaseMath.max(jobType,maxJobLevel);
                if (job == jobType)
                {
                    // Only holders of the wanted job get a quality; the rest keep 0, so their ties
                    // fall through to level.
                    newInner[i] = InternalScript.GetQuailty(jobs[i][k]);
                }
                if (jobType == job)
                {
                    maxJobLevel = 10000;
                }
            }
            // The task check runs after the post check, so an officer who is both posted and on a
            // task ends at -1, below everyone.
            short curIsPost = GetIsPost(newIds[i]);
            if (curIsPost > 0 && post != curIsPost)
            {
                maxJobLevel = 0;
            }
            if (GetTaskId(newIds[i]) > 0)
            {
                maxJobLevel = -1;
            }
            newSort[i] = maxJobLevel;
        }
        
        // Swaps happen only on strict less-than, so officers equal on all three keys keep their
        // order from ids.
        for (int i = 0; i < length - 1; i++)
        {
            for (int k = 0; k < length - 1 - i; k++)
            {
                if (newSort[k] < newSort[k + 1]) // 先按职务匹配排序，再按品质、等级
                {
                    int temp = newLevels[k];
                    newLevels[k] = newLevels[k + 1];
                    newLevels[k + 1] = temp;
                    
                    temp = newSort[k];
                    newSort[k] = newSort[k + 1];
                    newSort[k + 1] = temp;
                    
                    temp = newInner[k];
                    newInner[k] = newInner[k + 1];
                    newInner[k + 1] = temp;
                    
                    long tempId = newIds[k];
                    newIds[k] = newIds[k + 1];
                    newIds[k + 1] = tempId;
                }
                else if (newSort[k] == newSort[k + 1])
                {
                    if (newInner[k] < newInner[k + 1])
                    {
                        int temp = newLevels[k];
                        newLevels[k] = newLevels[k + 1];
                        newLevels[k + 1] = temp;
                        
                        temp = newSort[k];
                        newSort[k] = newSort[k + 1];
                        newSort[k + 1] = temp;
                        
                        temp = newInner[k];
                        newInner[k] = newInner[k + 1];
                        newInner[k + 1] = temp;
                        
                        long tempId = newIds[k];
                        newIds[k] = newIds[k + 1];
                        newIds[k + 1] = tempId;
                    }
                    else if (newInner[k] == newInner[k + 1])
                    {
                        if (newLevels[k] < newLevels[k + 1])
                        {
                            int temp = newLevels[k];
                            newLevels[k] = newLevels[k + 1];
                            newLevels[k + 1] = temp;
                            
                            temp = newSort[k];
                            newSort[k] = newSort[k + 1];
                            newSort[k + 1] = temp;
                            
                            temp = newInner[k];
                            newInner[k] = newInner[k + 1];
                            newInner[k + 1] = temp;
                            
                            long tempId = newIds[k];
                            newIds[k] = newIds[k + 1];
                            newIds[k + 1] = tempId;
                        }
                    }
                }
            }
        }
        
        return newIds;
    }

    /**
     * Maps the department to a job type (FOOD 2, OFFICER 1, RAIT 3, SOLIDER 4, WORK 5, PUNISHMENT
     * 6, anything else 1). It then reports whether the department has no leader while some free
     * officer holds that job type. Returns false at once when a leader id above 0 is set.
     */
    public static boolean GetIsHightLeader(short department)
    {
        short job = 1;
        if (department == InternalScript.DEPARTMENT_FOOD)
            job = 2;
        else if (department == InternalScript.DEPARTMENT_OFFICER)
            job = 1;
        else if (department == InternalScript.DEPARTMENT_RAIT)
            job = 3;
        else if (department == InternalScript.DEPARTMENT_SOLIDER)
            job = 4;
        else if (department == InternalScript.DEPARTMENT_WORK)
            job = 5;
        else if (department == InternalScript.DEPARTMENT_PUNISHMENT)
            job = 6;
        // maxId stays -1 unless some eligible officer holds the job type.
        long maxId = -1;
        int maxLevel = 0;
        final long leaderId = GetInternalLeaderId(department);
        if (leaderId > 0)
            return false;
        int leaderLevel = 0;
        if (leaderId > 0)
        {
            {
                final long id = leaderId;
                final int taskId = GetTaskId(id);
                final short isPost = GetIsPost(id);
                final short[] jobs = GetJob(id);
                if (taskId <= 0 && (isPost <= 0 || leaderId == id))
                {
                    final int sLength = jobs == null ? 0 : jobs.length;
                    for (int i = 0; i < sLength; i++)
                    {
                        final short jobId = jobs[i];
                        if (job == InternalScript.GetJob(jobId))
                        {
                            final short curLevel = InternalScript.GetQuailty(jobId);
                            leaderLevel = curLevel;
                        }
                    }
                }
            }
        }
        // Skips officers on a task and, because leaderId is not positive at this point, every
        // officer posted to any department.
        final int length = sortIds == null ? 0 : sortIds.length;
        for (int i = 0; i < length; i++)
        {
            final long id = sortIds[i];
            final int taskId = GetTaskId(id);
            final short isPost = GetIsPost(id);
            final short[] jobs = GetJob(id);
            if (taskId > 0 || (isPost > 0 && leaderId != id))
                continue;
            final int sLength = jobs == null ? 0 : jobs.length;
            for (int k = 0; k < sLength; k++)
            {
                final short jobId = jobs[k];
                if (job == InternalScript.GetJob(jobId))
                {
                    final short curLevel = InternalScript.GetQuailty(jobId);
                    maxLevel = BaseMath.max(maxLevel,curLevel);
                    // Equality with the running maximum lets later officers of the same quality
                    // take maxId, and a quality of 0 still sets it.
                    if (maxLevel == curLevel)
                        maxId = id;
                }
            }
        }
        // With no leader, leaderId cannot equal a positive maxId and the second test needs
        // leaderId above 0, so any eligible holder with an id above 0 yields true.
        if (maxId > 0)
        {
            if (leaderId == maxId || (leaderId > 0 && leaderLevel >= maxLevel))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }
    
    public static int GetIdsLength()
    {
        return ids == null ? 0 : ids.length;
    }
    
    /**
     * Unknown ids give an empty name. The other officer getters below fall back to level 1, the
     * text 未知 for posts, empty arrays for jobs and skills, and -1 for the other numbers.
     */
    public static String GetName(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return names[idx];
        return "";
    }
    
    public static short GetLevel(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return levels[idx];
        return 1;
    }

    public static short GetTalentId(long id)
    {
        int idx = getIdx(id);
        if (idx >= 0)
            return talentId[idx];
        return -1;
    }
    
    public static int GetExp(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return exps[idx];
        return -1;
    }
    
    public static int GetExpMax(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return expMaxs[idx];
        return -1;
    }
    
    public static int GetLastAddExpTime(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return lastAddExpTime[idx];
        return -1;
    }
    
    /**
     * Returns the stored array, or a fresh empty one for an unknown id, so callers can loop over
     * the result without a null check.
     */
    public static short[] GetJob(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return jobs[idx];
        return new short[0];
    }
    
    public static short[] GetSkill(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return skills[idx];
        return new short[0];
    }
    
    public static short GetLoyals(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
        {
            return loyals[idx];
        }
        return -1;
    }
    
    /**
     * The -1 returned for unknown ids differs from the 0 of an unposted officer; callers here test
     * > 0, which treats both as not posted.
     */
    public static short GetIsPost(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return isPost[idx];
        return -1;
    }
    
    public static String GetPosts(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return posts[idx];
        return "未知";
    }
    
    public static int GetSalarys(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return salarys[idx];
        return -1;
    }
    
    public static short GetProvideSalary(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
        {
            return provideSalary[idx];
        }
        return -1;
    }

    /**
     * Returns 0 for a free officer and -1 for an unknown id; callers here test > 0 to mean busy.
     */
    public static int GetTaskId(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return taskIds[idx];
        return -1;
    }
    
    public static byte GetIsCefan(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
        {
            return isCefan[idx];
        }
        return -1;
    }
    
    /**
     * Makes two passes over taskIds: the first counts matches to size the result exactly, and the
     * second copies the matching ids in list order. The short argument is widened to int for the
     * compare.
     */
    public static long[] GetIdsByTaskId(short id)
    {
        int length = taskIds == null ? 0 : taskIds.length;
        int count = 0;
        for (int i = 0; i < length; i++)
        {
            if (taskIds[i] == id)
            {
                count++;
            }
        }
        long[] result = new long[count];
        count = 0;
        for (int i = 0; i < length; i++)
        {
            // TODO 0也开放给外面查询吗？
            if (taskIds[i] == id)
            {
                result[count] = ids[i];
                count++;
            }
        }
        return result;
    }
    
    public static int GetHead(long id)
    {
        final int idx = getIdx(id);
        if (idx >= 0)
            return heads[idx];
        return -1;
    }
    
    /**
     * The department getters below share GetInternalIdx and fall back to 0 when the department is
     * unknown or no list is loaded, except leader id and leader time, which fall back to -1.
     */
    public static short GetInternalLevel(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalLevels[idx];
        return 0;
    }
    
    public static int GetInternalLevelUpTime(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalLevelUpTimes[idx];
        return 0;
    }
    
    public static short GetinternalLockLevel(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalLockLevels[idx];
        return 0;
    }
    
    public static byte GetInternalRedPoints(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalRedPoints[idx];
        return 0;
    }
    
    /**
     * Returns 0 for a department whose leader was removed by ControlOfficerAppoint and -1 for an
     * unknown department.
     */
    public static long GetInternalLeaderId(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalLeaderIds[idx];
        return -1;
    }
    
    public static int GetInternalLeaderTime(short department)
    {
        final int idx = GetInternalIdx(department);
        if (idx >= 0)
            return internalLeaderTimes[idx];
        return -1;
    }
    
    /**
     * Linear search of internalIds; returns -1 when the department is absent or no department list
     * is loaded.
     */
    public static int GetInternalIdx(short department)
    {
        final int length = internalIds == null ? 0 : internalIds.length;
        for (int i = 0; i < length; i++)
        {
            if (internalIds[i] == department)
                return i;
        }
        return -1;
    }
    
    public static short[] GetInternalIds()
    {
        return internalIds;
    }
    
    public static short GetOfficeResreshTimeEveryDay()
    {
        return officeResreshTimeEveryDay;
    }
    
    public static short GetOfficeRefreshNum()
    {
        return officeResreshNum;
    }
    
    public static short GetOfficeRefreshCount()
    {
        return officeRefreshCount;
    }
    
    public static short GetOfficeRefreshCountGold()
    {
        return officeRefreshCountGold;
    }
    
    public static int GetInternalSalary()
    {
        return internalSalary;
    }
    
    public static void SetInternalSalary(int money)
    {
        internalSalary = money;
    }
    
    public static int GetSetLoyalValue()
    {
        return setLoyalValue;
    }
    
    public static void SetsetLoyalValue(int value)
    {
        setLoyalValue = value;
    }

    /**
     * True when the id is in the list last read by ReadOfficeRedPoint; false before any read.
     */
    public static boolean GetOfficeRedPoint(long id)
    {
        int length = cefanOfficeIds == null ? 0 : cefanOfficeIds.length;
        for (int i = 0; i < length; i++)
        {
            if (id == cefanOfficeIds[i])
                return true;
        }
        return false;
    }
    
    //-----------------test-----------------
    public static void ReadOfficerListDataTest()
    {
        // Fills the officer and department arrays with generated values without reading a stream:
        // ten officers with ids 0 to 9 and three departments with ids 1, 2 and 3. For i = 3 the
        // jobs are {57, 57} (54 + 3 and 56 + 3 % 2), loyalty is 30, salary is 4000, and
        // provideSalary is 1 because 3 % 3 is 0.
        final int len = 10;
        ids = new long[len];
        names = new String[len];
        levels = new short[len];
        heads = new int[len];
        jobs = new short[len][];
        skills = new short[len][];
        loyals = new short[len];
        talentId = new short[len];
        posts = new String[len];
        isPost = new short[len];
        salarys = new int[len];
        provideSalary = new short[len];
        exps = new int[len];
        expMaxs = new int[len];
        taskIds = new int[len];
        for (int i = 0; i < len; i++)
        {
            ids[i] = i;
            names[i] = "名称" + i;
            levels[i] = (short) i;
            heads[i] = i + 1;
            jobs[i] = new short[]
            { (short) (54 + i), (short) (56 + i % 2) };
            skills[i] = new short[]
            { 65 };
            talentId[i] = (short) (3 + i);
            loyals[i] = (short) (i * 10);
            posts[i] = i % 2 == 0 ? "空闲" : "执行任务";
            salarys[i] = (1000 * (i + 1));
            provideSalary[i] = (short) (i % 3 == 0 ? 1 : 0);
            exps[i] = (short) (1000 * i);
            expMaxs[i] = 10000;
        }
        // Departments 1, 2 and 3 get leaders 5, 1 and 8, all at level 1 with no cooldown.
        internalLevels = new short[]
        { 1,1,1 };
        internalLeaderIds = new long[]
        { 5,1,8 };
        internalLevelUpTimes = new int[]
        { 0,0,0 };
        internalIds = new short[]
        { 1,2,3 };
    }
    
    /**
     * Reads level byte, exp int, last exp time int, loyalty byte and last loyalty time int before
     * looking up the id, so the stream is consumed in full even for an unknown officer. expMaxs is
     * derived from the new level rather than read.
     */
    public static void UpdateOfficerExp(long id,String data)
    {
        short level = (short) BaseIO.readByte(data);
        int exp = BaseIO.readInt(data);
        int lastTime = BaseIO.readInt(data);
        short loyal = (short) BaseIO.readByte(data);
        int lastLoyalTime = BaseIO.readInt(data);
        int idx = getIdx(id);
        if (idx >= 0)
        {
            levels[idx] = level;
            exps[idx] = exp;
            lastAddExpTime[idx] = lastTime;
            expMaxs[idx] = InternalScript.GetExpMaxByLevel(level);
            loyals[idx] = loyal;
            lastAddLoyalTime[idx] = lastLoyalTime;
        }
    }
    
    public static void UpdateOfficerLoyal(long id,short loyal)
    {
        int idx = getIdx(id);
        if (idx >= 0)
            loyals[idx] = loyal;
    }
    
    /**
     * Types 0 and 1 reload the whole officer list. Type 2 updates the salary total and one
     * officer's loyalty and salary flag. Type 3 updates the salary total and a batch of officers.
     * Other types read nothing.
     */
    public static void UpdateOfficerControl(short type,long id,String data)
    {
        if (type == 0 || type == 1)
        {
            ReadOfficerListData(data,1);
        }
        else if (type == 2)
        {
            internalSalary = BaseIO.readInt(data);
            int idx = getIdx(id);
            if (idx >= 0)
            {
                loyals[idx] = (short) BaseIO.readByte(data);
                provideSalary[idx] = (short) BaseIO.readByte(data);
            }
        }
        else if (type == 3)
        {
            internalSalary = BaseIO.readInt(data);
            // Each entry is a long id followed by a loyalty byte and a salary flag byte.
            byte length = BaseIO.readByte(data);
            for (int i = 0; i < length; i++)
            {
                // The id and its two bytes are consumed from the stream even if the id is unknown.
                int idx = getIdx(BaseIO.readLong(data));
                short loyal = (short) BaseIO.readByte(data);
                short provide = (short) BaseIO.readByte(data);
                if (idx >= 0)
                {
                    loyals[idx] = loyal;
                    provideSalary[idx] = provide;
                }
            }
        }
    }
    
    /**
     * Type 1 appoints id as the department's leader with leader time last, and type 2 clears the
     * leader slot to 0. The department side and the officer side update independently, so an
     * unknown department still updates the officer and vice versa. The post text is refreshed for
     * any known officer, whatever the type.
     */
    public static void ControlOfficerAppoint(short department,short type,long id,int last,int wenguanNum)
    {
        int idxinternal = GetInternalIdx(department);
        if (idxinternal >= 0)
        {
            if (type == 1)
            {
                internalLeaderIds[idxinternal] = id;
                internalLeaderTimes[idxinternal] = last;
                // wenguanNumber changes only for DEPARTMENT_OFFICER appointments.
                if (department == InternalScript.DEPARTMENT_OFFICER)
                    wenguanNumber = wenguanNum;
            }
            else if (type == 2)
            {
                internalLeaderIds[idxinternal] = 0;
                internalLeaderTimes[idxinternal] = 0;
                if (department == InternalScript.DEPARTMENT_OFFICER)
                    wenguanNumber = wenguanNum;
            }
        }
        int idx = getIdx(id);
        if (idx >= 0)
        {
            if (type == 1)
                isPost[idx] = department;
            else if (type == 2)
                isPost[idx] = 0;
            resetPostName(idx);
        }
    }
    
    /**
     * Reads one department's update: a department byte, its level byte, an upgrade cooldown int,
     * then extra fields that depend on the department. For an unknown department, only the first
     * byte is read.
     */
    public static void ReadInternalSingleData(String data)
    {
        short department = (short) BaseIO.readByte(data);
        int idxinternal = GetInternalIdx(department);
        if (idxinternal >= 0)
        {
            internalLevels[idxinternal] = (short) BaseIO.readByte(data);
            int cd = BaseIO.readInt(data);
            // Turns the relative cooldown into an absolute value: getCurTime 5,000,000 divided by
            // 1000 gives 5000, and a cd of 60 stores 5060.
            if (cd > 0)
                internalLevelUpTimes[idxinternal] = (int) (PageMain.getCurTime() / 1000 + cd);
            else
                internalLevelUpTimes[idxinternal] = 0;
            if (department == InternalScript.DEPARTMENT_OFFICER)
            {
                wenguanNumber = BaseIO.readShort(data);
                // Each of the four departments opens at level 1 once the office level reaches its
                // lock level. For example, office level 3 opens SOLIDER if SOLIDER's lock level is
                // 3 or less and its level is still 0 or below. RAIT also gets its red point set
                // when it opens.
                short maxWenguanLevel = internalLevels[idxinternal];
                final short[] departments = new short[]
                { InternalScript.DEPARTMENT_RAIT,InternalScript.DEPARTMENT_SOLIDER,InternalScript.DEPARTMENT_WORK,
                    InternalScript.DEPARTMENT_PUNISHMENT };
                for (short i = 0; i < departments.length; i++)
                {
                    short curDepositLevel = departments[i];
                    short curMaxWenguanLevel = GetinternalLockLevel(curDepositLevel);
                    if (GetInternalLevel(curDepositLevel) <= 0 && maxWenguanLevel >= curMaxWenguanLevel)
                    {
                        final int curDepositIdx = GetInternalIdx(curDepositLevel);
                        if (curDepositIdx >= 0)
                        {
                            internalLevels[curDepositIdx] = 1;
                            if (curDepositLevel == InternalScript.DEPARTMENT_RAIT)
                            {
                                internalRedPoints[curDepositIdx] = (byte) 1;
                            }
                        }
                    }
                }
            }
            else if (department == InternalScript.DEPARTMENT_SOLIDER)
            {
                // The rest of a SOLIDER stream is handed to Bingbu.updateDepartmentInfo.
                Bingbu.updateDepartmentInfo(data);
            }
            else if (department == InternalScript.DEPARTMENT_PUNISHMENT)
            {
                // A PUNISHMENT stream carries one more byte, stored in Xingbu.inciteMax.
                Xingbu.inciteMax = BaseIO.readByte(data);
            }
        }
    }
    
    /**
     * Stores 0, the same value a non-positive cooldown produces on read.
     */
    public static void ClearInternalLevelUpCDTime(short department)
    {
        int idxinternal = GetInternalIdx(department);
        if (idxinternal >= 0)
        {
            internalLevelUpTimes[idxinternal] = 0;
        }
    }
    
    public static boolean GetIsNeedUpdateOfficerData()
    {
        return isNeedUpdateOfficerData;
    }
    
    /**
     * Rebuilds every department array from a count byte, then fixed-layout entries, then a
     * trailing short for wenguanNumber. Department ids come only from this read, so every
     * department getter returns its fallback until it has run.
     */
    public static void ReadInternalDatas(String data)
    {
        byte length = BaseIO.readByte(data);
        internalIds = new short[length];
        internalLevels = new short[length];
        internalLeaderIds = new long[length];
        internalLeaderTimes = new int[length];
        internalLockLevels = new short[length];
        internalRedPoints = new byte[length];
        internalLevelUpTimes = new int[length];
        for (int i = 0; i < length; i++)
        {
            internalIds[i] = (short) BaseIO.readByte(data);
            // The text field is read and discarded so the following fields stay aligned.
            BaseIO.readUTF(data);
            internalLockLevels[i] = (short) BaseIO.readByte(data);
            internalLevels[i] = (short) BaseIO.readByte(data);
            internalLeaderIds[i] = BaseIO.readLong(data);
            internalRedPoints[i] = BaseIO.readByte(data);
            int cd = BaseIO.readInt(data);
            int last = BaseIO.readInt(data);
            // Cooldowns become absolute second counts here, the same way as in
            // ReadInternalSingleData.
            if (cd > 0)
                internalLevelUpTimes[i] = (int) (PageMain.getCurTime() / 1000 + cd);
            else
                internalLevelUpTimes[i] = 0;
            if (last > 0)
                internalLeaderTimes[i] = last;
            else
                internalLeaderTimes[i] = 0;
        }
        wenguanNumber = BaseIO.readShort(data);
    }
    
    /**
     * For DEPARTMENT_OFFICER, the red point is recomputed as 1 when officeResreshNum is 0 and as 0
     * otherwise; every other department keeps its current value.
     */
    public static void UpdateInternalRedPoint(short department)
    {
        int idx = GetInternalIdx(department);
        if (idx >= 0)
        {
            byte value = internalRedPoints[idx];
            if (department == InternalScript.DEPARTMENT_OFFICER)
            {
                value = (byte) (officeResreshNum == 0 ? 1 : 0);
            }
            else if (department == InternalScript.DEPARTMENT_FOOD || department == InternalScript.DEPARTMENT_RAIT)
            {
                // FOOD和RAIT的 红点由其他地方更新
            }
            internalRedPoints[idx] = value;
        }
    }
    
    /**
     * Sets a department's red point directly; unknown departments are ignored.
     */
    public static void UpdateInternalRedPoint(short department,byte red)
    {
        int idx = GetInternalIdx(department);
        if (idx >= 0)
        {
            internalRedPoints[idx] = red;
        }
    }
    
    /**
     * Streams with cmd 0 start with the daily refresh count byte; other cmd values omit it and
     * keep the previous count. The office red point is refreshed last, after officeResreshNum
     * holds its new value.
     */
    public static void ReadOfficerListRefreshData(int cmd,String data)
    {
        if (cmd == 0)
        {
            officeResreshTimeEveryDay = (short) BaseIO.readByte(data);
        }
        officeResreshNum = BaseIO.readShort(data);
        officeRefreshCount = BaseIO.readShort(data);
        officeRefreshCountGold = BaseIO.readShort(data);
        internalSalary = BaseIO.readInt(data);
        UpdateInternalRedPoint(InternalScript.DEPARTMENT_OFFICER);
    }
    
    /**
     * Rebuilds sortIds as a copy of ids ordered by level, descending, with officers whose isCefan
     * is 1 keyed at 10000 so they come first. Equal keys keep their order from ids because swaps
     * need strict less-than. Example: levels 5, 9, 5 with the third marked gives third, second,
     * first. It reads levels and isCefan for every slot, so they must be filled before the call.
     */
    private static void CheckUpdateOfficerListSort()
    {
        final int length = ids == null ? 0 : ids.length;
        sortIds = new long[length];
        int[] newLevels = new int[length];
        for (int i = 0; i < length; i++)
        {
            sortIds[i] = ids[i];
            newLevels[i] = levels[i];
            if (isCefan[i] == 1)
            {
                newLevels[i] = 10000;
            }
        }
        
        for (int i = 0; i < length - 1; i++)
        {
            for (int k = 0; k < length - 1 - i; k++)
            {
                if (newLevels[k] < newLevels[k + 1]) // 第一级按等级排序
                {
                    int temp = newLevels[k];
                    newLevels[k] = newLevels[k + 1];
                    newLevels[k + 1] = temp;
                    
                    long tempId = sortIds[k];
                    sortIds[k] = sortIds[k + 1];
                    sortIds[k + 1] = tempId;
                }
            }
        }
    }
    
    /**
     * Reads a task id, a count byte, then a long id and a loyalty byte per officer. Each known
     * officer gets the task and the new loyalty and has its post text refreshed; unknown ids are
     * still read past.
     */
    public static void UpdateOfficerDoTask(String data)
    {
        int taskId = BaseIO.readInt(data);
        byte length = BaseIO.readByte(data);
        for (int i = 0; i < length; i++)
        {
            long id = BaseIO.readLong(data);
            short loyal = (short) BaseIO.readByte(data);
            int idx = getIdx(id);
            if (idx >= 0)
            {
                taskIds[idx] = taskId;
                loyals[idx] = loyal;
                resetPostName(idx);
            }
        }
    }
    
    /**
     * Frees every officer holding the task by setting its task id to 0, then recomputes the post
     * text so it falls back to the department name or the idle text.
     */
    public static void RemoveOfficerDoTask(int taskId)
    {
        int length = taskIds == null ? 0 : taskIds.length;
        for (int i = 0; i < length; i++)
        {
            if (taskIds[i] == taskId)
            {
                taskIds[i] = 0;
                resetPostName(i);
            }
        }
    }
    
    /**
     * Replaces the list with a count byte followed by that many long ids.
     */
    public static void ReadOfficeRedPoint(String data)
    {
        byte length = BaseIO.readByte(data);
        cefanOfficeIds = new long[length];
        for (int i = 0; i < length; i++)
        {
            long id = BaseIO.readLong(data);
            cefanOfficeIds[i] = id;
        }
    }
    
    /**
     * Reallocates every officer array to the count byte and fills one officer per entry. Fields
     * are read in wire order, each read continuing from the last, so reordering any read call
     * misaligns every later field.
     */
    public static void ReadOfficerListData(String data,int type)
    {
        byte length = BaseIO.readByte(data);
        ids = new long[length];
        names = new String[length];
        levels = new short[length];
        heads = new int[length];
        jobs = new short[length][];
        skills = new short[length][];
        talentId = new short[length];
        loyals = new short[length];
        posts = new String[length];
        isPost = new short[length];
        salarys = new int[length];
        provideSalary = new short[length];
        exps = new int[length];
        lastAddExpTime = new int[length];
        lastAddLoyalTime = new int[length];
        expMaxs = new int[length];
        taskIds = new int[length];
        isCefan = new byte[length];
        
        for (int i = 0; i < length; i++)
        {
            ids[i] = BaseIO.readLong(data);
            heads[i] = BaseIO.readShort(data);
            names[i] = BaseIO.readUTF(data);
            levels[i] = (short) BaseIO.readByte(data);
            loyals[i] = (short) BaseIO.readByte(data);
            exps[i] = BaseIO.readInt(data);
            lastAddExpTime[i] = BaseIO.readInt(data);
            lastAddLoyalTime[i] = BaseIO.readInt(data);
            byte jobLength = BaseIO.readByte(data);
            jobs[i] = new short[jobLength];
            for (int k = 0; k < jobLength; k++)
            {
                jobs[i][k] = BaseIO.readShort(data);
            }
            byte skillLength = BaseIO.readByte(data);
            skills[i] = new short[skillLength];
            for (int k = 0; k < skillLength; k++)
            {
                skills[i][k] = BaseIO.readShort(data);
            }
            talentId[i] = BaseIO.readShort(data);
            isPost[i] = BaseIO.readShort(data);
            taskIds[i] = BaseIO.readInt(data);
            provideSalary[i] = (short) BaseIO.readByte(data);
            
            // The salary arrives as a short and is widened into the int array.
            short salaryValue = BaseIO.readShort(data);
            isCefan[i] = BaseIO.readByte(data);
            
            salarys[i] = salaryValue;
            // expMaxs is not sent; it is derived from the level.
            expMaxs[i] = InternalScript.GetExpMaxByLevel(levels[i]);
            resetPostName(i);
        }
        // Sorting and the flag reset come after the loop because CheckUpdateOfficerListSort reads
        // levels and isCefan for every slot.
        CheckUpdateOfficerListSort();
        isNeedUpdateOfficerData = false;
        updateOffficerTime = PageMain.getCurTime();
    }
    
    /**
     * Sets posts[i] to the idle text when isPost is 0 and to the department name otherwise. The
     * task text replaces both whenever a task is set, because it is checked last. Indices outside
     * the list are ignored.
     */
    private static void resetPostName(int i)
    {
        if (i < GetIdsLength() && i >= 0)
        {
            if (isPost[i] == 0)
                posts[i] = SentenceExtraction.getSentenceByTitle(732,"di_空闲中",null);
            else
                posts[i] = InternalScript.GetDepartmentCall(isPost[i]);
            if (taskIds[i] > 0)
            {
                posts[i] = SentenceExtraction.getSentenceByTitle(2967,"di_执行任务",null);
            }
        }
    }
    
    public static void ReadOfficeBaseInfo()
    {
        
    }
    
    /**
     * For each department leader found in the officer list, adds experience once more than
     * InternalScript.郎中经验刷新间隔秒 seconds have passed since its last gain. It lowers loyalty by
     * InternalScript.郎中间隔忠诚度 once the loyalty interval has passed. Whenever more than 5000 has
     * passed on getCurTime since the last refresh, it also sets the food department red point from
     * Hubu.ResetReap.
     */
    public static void CheckUpdate()
    {
        int length = internalLeaderIds == null ? 0 : internalLeaderIds.length;
        long curTime = PageMain.getCurTime();
        for (int i = 0; i < length; i++)
        {
            // A leader slot of 0 or -1 matches only an officer with that id; departments whose
            // leader is not in the list are skipped.
            int idx = getIdx(internalLeaderIds[i]);
            if (idx >= 0)
            {
                int nowSecond = (int) (curTime / 1000);
                int intervel = nowSecond - lastAddExpTime[idx];
                if (intervel > InternalScript.郎中经验刷新间隔秒)
                {
                    lastAddExpTime[idx] = nowSecond;
                    int skillLength = skills[idx] == null ? 0 : skills[idx].length;
                    int skillAdder = 0;
                    for (int k = 0; k < skillLength; k++)
                    {
                        skillAdder += InternalScript.GetExpBySkillId(skills[idx][k]);
                    }
                    int currentAdd = InternalScript.郎中间隔经验;
                    // Scales the base gain by skill bonus times loyalty percent: skillAdder 20 and
                    // loyalty 50 give 100 + 20 * 50 / 100 = 110, so plusAdd is 110 percent of
                    // InternalScript.郎中间隔经验, using integer division.
                    int plusAdd = currentAdd * (100 + (skillAdder * loyals[idx] / 100)) / 100;
                    // Counts whole intervals only: 2.5 elapsed intervals pay 2 gains. Because
                    // lastAddExpTime was already set to now, the half interval is not carried
                    // over.
                    int addExp = exps[idx] + intervel / InternalScript.郎中经验刷新间隔秒 * plusAdd;
                    int dValue = addExp - expMaxs[idx];
                    // One level is added and the excess over expMaxs becomes the new exp: exp 900
                    // plus 300 against a maximum of 1000 leaves 200 at the next level.
                    if (dValue > 0)
                    {
                        int addLevel = 1;
                        exps[idx] = dValue;
                        levels[idx] += addLevel;
                        expMaxs[idx] = InternalScript.GetExpMaxByLevel(levels[idx]);
                        isNeedUpdateOfficerData = true;
                    }
                    else
                    {
                        exps[idx] = addExp;
                    }
                }
                // Lowers loyalty at most once per call, however many intervals have passed.
                if (nowSecond - lastAddLoyalTime[idx] > InternalScript.郎中忠诚度刷新间隔秒)
                {
                    lastAddLoyalTime[idx] = nowSecond;
                    loyals[idx] -= InternalScript.郎中间隔忠诚度;
                }
            }
        }
        
        //hubu
        if (curTime - resetHubuUpdateTime > 5000)
        {
            resetHubuUpdateTime = curTime;
            // ResetReap is called only when the food department is loaded.
            final int foodIdx = GetInternalIdx(InternalScript.DEPARTMENT_FOOD);
            if(foodIdx >= 0)
            {
                internalRedPoints[foodIdx] = (byte)(Hubu.ResetReap() ? 1 :0);
            }
        }
        
    }
    
    /**
     * Nulls the department and officer arrays, so every length-guarded lookup treats them as empty
     * and getters return their fallbacks. Scalar counters such as the refresh counts and the
     * salary keep their values.
     */
    public static void DestroyData()
    {
        internalIds = null;
        internalLevels = null;
        internalLeaderIds = null;
        internalLeaderTimes = null;
        internalLockLevels = null;
        internalRedPoints = null;
        internalLevelUpTimes = null;
        sortIds = null;
        ids = null;
        names = null;
        levels = null;
        heads = null;
        jobs = null;
        skills = null;
        loyals = null;
        talentId = null;
        posts = null;
        isPost = null;
        salarys = null;
        provideSalary = null;
        exps = null;
        expMaxs = null;
        taskIds = null;
    }
}
