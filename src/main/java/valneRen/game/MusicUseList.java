/*
 * Wraps BaseRes to play one background music track and any number of effect sounds, and adds a
 * small play-state machine and a volume crossfade for switching tracks. MusicPlayUtil starts,
 * pauses or resumes the music track and fires effects. notPlay gates those calls on the platform,
 * a game setting and the pause flags. runMusic must be called every frame: it advances playState
 * from BaseRes.getSoundState(), restarts finished map tracks and drives fadeInOut. A track switch
 * is armed by switchFadeMusic; fadeInVolume then ramps the volume to a target, starts the new file
 * and hands over to recoverValume, which ramps the volume back.
 */
package valneRen.game;

import scriptAPI.baseAPI.BaseMath;
import scriptAPI.baseAPI.BaseRes;

import valneRen.PageMain;

public class MusicUseList {
    /**
     * Any type other than MUSIC_TYPE is handled as an effect sound by the *Util methods.
     */
    public static final int         MUSIC_TYPE              = 0;
    public static final int         EFFECT_TYPE             = 1;

    /**
     * Action codes for MusicPlayUtil; START's value 1 is also added inside both fade formulas.
     */
    public static final int         STOP                    = 0;
    public static final int         START                   = 1;
    public static final int         RESUME                  = 2;

    /**
     * Holds exactly one of the state_ values below, assigned whole and never OR-ed, so the bit
     * tests in runMusic and notPlay behave like equality checks on a single flag.
     */
    public static byte              playState               = 0;

    /**
     * Each state is a distinct bit: 播放中 1, 播放完毕 2, 播放暂停 4, 启动 8, 系统暂停 16; 关闭 is 0 and matches no
     * bit test.
     */
    public static byte              state_关闭                 = 0;

    public static byte              state_启动                 = 0x01 << 3;

    public static byte              state_播放中                = 0x01 << 0;

    public static byte              state_播放完毕               = 0x01 << 1;

    public static byte              state_播放暂停               = 0x01 << 2;

    public static byte              state_系统暂停           = 0x01 << 4;

    /**
     * Last track started with START; RESUME replays it and runMusic tests its name prefix. It
     * stays null until the first START.
     */
    private static String           file_now                = null;
    /**
     * Loop count saved with file_now; it is narrowed to a byte, so values outside -128..127 wrap.
     */
    private static byte             loop                    = -1;

    public static boolean           isStartFadeIn           = false;           // 开始音乐切换动作，渐入和渐出
    public static boolean           isStartFadeOut          = false;
    /**
     * Time from PageMain.getCurTime() and volume at which the current fade phase began; each phase
     * change resets both.
     */
    public static long              fade_startTime;
    public static long              fade_startVolume;

    public static int               fade_toVolume           = -1;                 // 渐入至音量大小
    public static int               fade_toLastTime         = -1;             // 渐入至音量大小所持续的时间
    public static int               fade_returnVolume       = -1;                 // 渐出回音量大小
    public static int               fade_returnLastTime     = -1;          // 渐出回音量大小所持续的时间

    public static String            switch_file             = null;              // 切换的音乐文件
    /**
     * Loop count for switch_file, passed to START once the first fade phase completes.
     */
    public static byte              switch_loop             = -1;

    // ----------------------------------------------------------------------------------------------------------------------

    public static final String      RES_MUSIC_LOGIN         = "login.mp3";           // 登录

    /**
     * Both map tracks share the "map" prefix that runMusic tests to decide whether a finished
     * track is replaced by a random map track.
     */
    public static final String      RES_MUSIC_MAP1          = "map1.mp3";
    public static final String      RES_MUSIC_MAP2          = "map2.mp3";
    public static final String      RES_MUSIC_BATTLEFIELD1  = "battlefield1.mp3";
    public static final String      RES_MUSIC_BATTLEFIELD2  = "battlefield2.mp3";

    public static final String      RES_MUSIC_EFF_CHOOSEBUTTON          = "choose.mp3";     // 挑选按钮

    public static final String      RES_MUSIC_EFF_SURE                  = "choose.mav";                 // "确定" 按钮
    public static final String      RES_MUSIC_EFF_RETURN                = "choose.mav";                 // "返回" 按钮
    public static final String      RES_MUSIC_EFF_MESSAGE               = "choose.mav";                // 消息弹出

    public static final String      RES_MUSIC_EFF_BUILDBUTTON           = "choose.mp3";     // 城建按钮
    public static final String      RES_MUSIC_EFF_BUILDING              = "menu.mid";                   // 建造中
    public static final String      RES_MUSIC_EFF_BUILDLEVELUP          = "choose.mp3";     // 城建升级

    public static final String      RES_MUSIC_EFF_TRAINNING_步兵营        = "choose.mp3";     // 训练-步兵营
    public static final String      RES_MUSIC_EFF_TRAINNING_弓兵营        = "choose.mp3";     // 训练-弓兵营
    public static final String      RES_MUSIC_EFF_TRAINNING_骑兵营        = "choose.mp3";     // 训练-骑兵营
    public static final String      RES_MUSIC_EFF_TRANNING_战车营         = "choose.mp3";     // 训练-战车营

    public static final String      RES_MUSIC_EFF_FIGHTING_CITY         = "choose.mp3";     // 攻城战

    public static final String      RES_MUSIC_EFF_CHEER                 = "choose.mp3";     // "欢呼" 按钮
    public static final String      RES_MUSIC_EFF_CATCALL               = "choose.mp3";     // "嘲笑" 按钮

    public static final String      RES_MUSIC_EFF_COIN                  = "choose.mp3";     // 掠夺铜钱

    public static final String      RES_MUSIC_EFF_ATT_挥砍              = "Attack1.mp3";             // 挥砍
    public static final String      RES_MUSIC_EFF_ATT_刺                = "Attack2.mp3";             // 刺
    public static final String      RES_MUSIC_EFF_ATT_弓弩              = "Attack3.mp3";         // 弓弩
    public static final String      RES_MUSIC_EFF_ATT_投石              = "Attack4.mp3";         // 投石
    public static final String      RES_MUSIC_EFF_ATT_冲城              = "Attack5.mp3";         // 冲城

    public static final String      RES_MUSIC_EFF_DEAD_男骑             = "choose.mp3";     // 男-骑兵-死亡
    public static final String      RES_MUSIC_EFF_DEAD_女骑             = "choose.mp3";     // 女-骑兵-死亡
    public static final String      RES_MUSIC_EFF_DEAD_男步             = "choose.mp3";     // 男-步兵-死亡
    public static final String      RES_MUSIC_EFF_DEAD_女步             = "choose.mp3";     // 女-步兵-死亡
    public static final String      RES_MUSIC_EFF_DEAD_战车             = "choose.mp3";     // 战车-死亡
    public static final String      RES_MUSIC_EFF_DEAD_城墙             = "choose.mp3";     // 城墙-死亡

    public static final String      RES_MUSIC_EFF_RETREAT_骑            = "choose.mp3";     // 骑-撤退
    public static final String      RES_MUSIC_EFF_RETREAT_步            = "choose.mp3";     // 步-撤退
    public static final String      RES_MUSIC_EFF_RETREAT_战            = "choose.mp3";     // 战-撤退

    public static final String      RES_MUSIC_EFF_SKILL_暴击            = "choose.mp3";     // 技能-暴击（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_连击            = "choose.mp3";     // 技能-连击（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_格挡            = "choose.mp3";     // 技能-格挡（防守）
    public static final String      RES_MUSIC_EFF_SKILL_斩将            = "choose.mp3";     // 技能-斩将（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_践踏            = "choose.mp3";     // 技能-践踏（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_奇袭            = "choose.mp3";     // 技能-奇袭（攻击）

    public static final String      RES_MUSIC_EFF_SKILL_散阵            = "choose.mp3";         // 技能-散阵（防守）
    public static final String      RES_MUSIC_EFF_SKILL_穿透            = "choose.mp3";         // 技能-穿透（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_乱射            = "choose.mp3";         // 技能-乱射（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_散射            = "choose.mp3";         // 技能-散射（攻击）

    public static final String      RES_MUSIC_EFF_SKILL_盾阵            = "choose.mp3";         // 技能-盾阵（防守）
    public static final String      RES_MUSIC_EFF_SKILL_冲锋            = "choose.mp3";         // 技能-冲锋（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_枪阵            = "choose.mp3";         // 技能-枪阵（防守）

    public static final String      RES_MUSIC_EFF_SKILL_溅射            = "choose.mp3";         // 技能-溅射（攻击）
    public static final String      RES_MUSIC_EFF_SKILL_贯穿            = "choose.mp3";         // 技能-贯穿（攻击）

    // ----------------------------------------------------------------------------------------------------------------------

    /**
     * 游戏使用的播放音乐统计方法
     * 
     * @param type : 0-playSound;1-playEffectSound;
     * @param action :play/stop
     * 
     * */
    public static void MusicPlayUtil(int type, int action, String file, int loopCount) {
        // While notPlay() holds, every action except STOP and RESUME is dropped, effects included,
        // so pausing and resuming keep working even though the pause flags themselves make
        // notPlay() true.
        if (notPlay() && action != MusicUseList.RESUME && action != MusicUseList.STOP) {
            return;
        }

        if (type == MUSIC_TYPE) {
            if (action == START) {
                // Only one music track plays at a time: everything is stopped first, then the file
                // and loop count are remembered so RESUME can replay them.
                BaseRes.stopAllSound();
                BaseRes.playSound(file, loopCount);

                playState = state_启动;// 播放状态
                file_now = file;
                loop = (byte) loopCount;
            } else if (action == STOP) {
                // STOP pauses rather than stops and marks 播放暂停, which keeps notPlay() true until
                // RESUME sets 启动 again.
                BaseRes.pauseSound();

                playState = state_播放暂停;
            } else if (action == RESUME) {
                // With no remembered file (null or empty) nothing is replayed, yet the state still
                // becomes 启动.
                if ((file_now != null) && (!file_now.equals(""))) {
                    BaseRes.stopAllSound();
                    BaseRes.playSound(file_now, loop);
                }

                playState = state_启动;
            }
        } else {
            if (action == START) {// 播放
                // Effects keep no state: they are played or stopped by file name and leave
                // playState untouched.
                BaseRes.playEffectSound(file);
            } else if (action == STOP) {// 停止播放
                BaseRes.stopEffectSound(file);
            }
        }
    }

    /*
        * 是否在播放
        * */
    public static boolean isPlaySound() {
        // True for exactly 启动 or 播放中; finished, paused, system-paused and closed states all count
        // as not playing.
        return playState == state_启动 || playState == state_播放中;
    }

    /**
     * 游戏使用的设置音乐的音量的统计方法
     * 
     * @param type : 0-music;1-sound;
     * @param volume
     */
    public static void MusicSetVolumeUtil(int type, int volume) {
        // Volumes are clamped to 0..100, so 130 becomes 100 and -5 becomes 0; this also absorbs
        // the overshoot of the fade ramps.
        if (volume > 100) {
            volume = 100;
        } else if (volume < 0) {
            volume = 0;
        }

        if (type == MUSIC_TYPE) {
            BaseRes.setVolume(volume);
        } else {
            BaseRes.setEffectSoundVolume(volume);
        }
    }

    /**
     * 游戏使用的获取当前音量大小的统计方法
     * 
     * @param type : 0-music;1-sound;
     * @return
     */
    public static int MusicGetVolumeUtil(int type) {
        int rst = 0;
        if (type == MUSIC_TYPE) {
            rst = BaseRes.getVolume();
        } else {
            rst = BaseRes.getEffectSoundVolume();
        }

        return rst;
    }

    /*
        * 获取当前乐器状态
        * */
    public static byte getState() {
        return playState;
    }

    public static void clearState() {
        // Resets to 0, the 关闭 value, which clears any pause flag so notPlay() no longer blocks on
        // it.
        playState = 0;
    }

    /*
        * 获取当前乐器文件名
        * */
    public static String getFileNow() {
        return file_now;
    }

    /**
     * 耕种音乐随机
     */
    public static void playMapMusic() {
        if (notPlay()) {
            return;
        }

        // Picks RES_MUSIC_MAP1 when BaseMath.getRandam(2) returns 1, otherwise RES_MUSIC_MAP2.
        String rst = (BaseMath.getRandam(2) == 1) ? RES_MUSIC_MAP1 : RES_MUSIC_MAP2;
        // If the chosen track is already the current file, it is restarted directly with loop 0
        // and no fade; otherwise the fade goes to volume 0 over 2000, then back to the current
        // volume (-1) over 2000.
        if (file_now != null && file_now.equals(rst)) {
            MusicPlayUtil(MUSIC_TYPE, START, file_now, 0);
            return;
        }

        /**
         * int fade_toVolume,int fade_toLastTime,int fade_returnVolume,int fade_returnLastTime
         * */
        switchFadeMusic(rst, 0, 0, 2000, -1, 2000);
    }

    /**
     * 音乐运行源
     * */
    public static void runMusic() {
        // A getSoundState() result of -1 moves a playing track (播放中) to 播放完毕; any other result
        // promotes a freshly started track (启动) to 播放中.
        if (BaseRes.getSoundState() == -1) {
            if ((playState & state_播放中) == state_播放中) {
                playState = state_播放完毕;
            } else if ((playState & state_播放暂停) == state_播放暂停) {

            }
        } else {
            if ((playState & state_启动) == state_启动) {
                playState = state_播放中;
            }
        }

        // A finished map track is replaced by a randomly chosen map track, which may be the same
        // file. Finished tracks of any other name stay in 播放完毕.
        if ((playState & state_播放完毕) == state_播放完毕) {
            if (file_now.startsWith("map")) {
                MusicPlayUtil(MUSIC_TYPE, START, (BaseMath.getRandam(2) == 1) ? RES_MUSIC_MAP1
                        : RES_MUSIC_MAP2, 0);
            }
        }

        // The fade step runs on every call, whatever the play state.
        fadeInOut();
    }

    /**
     * 切换音乐时渐入渐出
     * 
     * @param switch_file
     * @param loop
     * @param fade_toVolume
     * @param fade_returnVolume
     * @param fade_returnLastTime
     */
    public static void switchFadeMusic(String switch_file, int loop, int fade_toVolume,
            int fade_toLastTime, int fade_returnVolume, int fade_returnLastTime) {
        // Only stores state for runMusic to advance. The parameters shadow the fields of the same
        // names, so each field assignment below must be class-qualified.
        if (notPlay()) {
            return;
        }

        // -1 means the volume should return to the level active when the switch was requested.
        if (fade_returnVolume == -1) {
            // 当传进的渐出音量大小没有设定时
            fade_returnVolume = MusicGetVolumeUtil(MUSIC_TYPE);
        }

        MusicUseList.switch_file = switch_file;

        MusicUseList.fade_toVolume = fade_toVolume;
        MusicUseList.fade_toLastTime = fade_toLastTime;
        MusicUseList.fade_returnVolume = fade_returnVolume;
        MusicUseList.fade_returnLastTime = fade_returnLastTime;
        // Only the first phase is armed here; recoverValume stays idle until fadeInVolume sets
        // isStartFadeOut.
        isStartFadeIn = true;
        fade_startVolume = MusicGetVolumeUtil(MUSIC_TYPE);
        fade_startTime = PageMain.getCurTime();

        switch_loop = (byte) loop;
    }

    /**
     * 渐入渐出音乐
     * */
    public static void fadeInOut() {
        // recoverValume runs before fadeInVolume, so the return phase armed inside fadeInVolume
        // starts on the following call rather than in the same one.
        recoverValume();
        fadeInVolume();
    }

    /**
     * 关闭音乐播放
     */
    public static void closeAllSound() {
        playState = state_关闭;
        BaseRes.stopAllSound();
    }

    /**
     * 暂停所有正在播放的音乐
     * 
     * @param state(系统暂停/easysDebug暂停)
     */
    public static void pauseAllSound(int state) {
        // Goes through STOP, which pauses and sets 播放暂停; that flag is replaced by 系统暂停 only when
        // state is exactly 16.
        MusicPlayUtil(MUSIC_TYPE, STOP, null, -1);

        if (state == state_系统暂停) {
            playState = state_系统暂停;// 系统暂停
        }
    }

    /**
     * 恢复播放所有暂停的音乐
     */
    public static void resumeAllSound() {
        // RESUME is exempt from the notPlay() gate, so this works even while a pause flag is set.
        MusicPlayUtil(MUSIC_TYPE, RESUME, null, -1);
    }

    /**
     * 从低音量到高音量
     * */
    public static void fadeInVolume() {
        if (!isStartFadeIn) {
            return;
        }

        int curVolume = (int) MusicGetVolumeUtil(MUSIC_TYPE);
        // The phase ends once the read-back volume is at or below the target. It then pins the
        // target, starts switch_file with switch_loop, and arms the return phase from that volume
        // and the current time.
        if (fade_toVolume >= curVolume) {
            MusicSetVolumeUtil(MUSIC_TYPE, fade_toVolume);

            isStartFadeIn = false;
            isStartFadeOut = true;
            fade_startVolume = fade_toVolume;
            fade_toVolume = -1;
            fade_toLastTime = -1;
            fade_startTime = PageMain.getCurTime();

            // 播放音乐
            MusicPlayUtil(MUSIC_TYPE, START, switch_file, switch_loop);
            switch_file = null;

            return;
        }

        int rst = 0;
        // Linear ramp from fade_startVolume toward fade_toVolume over fade_toLastTime, plus START
        // (1). Going from 60 to 0 over 2000, it sets 60 + 1 - 30 = 31 after 1000 have elapsed.
        // Past the duration the result drops below the target and MusicSetVolumeUtil clamps it. A
        // non-positive duration jumps straight to the target.
        if (fade_toLastTime > 0) {
            rst = (int) (fade_startVolume + MusicUseList.START + (fade_toVolume - fade_startVolume)
                    * (PageMain.getCurTime() - fade_startTime) / fade_toLastTime);
        } else {
            rst = fade_toVolume;
        }

        MusicSetVolumeUtil(MUSIC_TYPE, rst);
    }

    /**
     * 回复到音量大小
     * */
    public static void recoverValume() {
        if (!isStartFadeOut) {
            return;
        }

        int curVolume = (int) MusicGetVolumeUtil(MUSIC_TYPE);
        // Mirror of fadeInVolume that rises toward fade_returnVolume. It ends when the volume
        // reaches or passes that value, then resets the start volume, start time and duration to
        // -1.
        if (fade_returnVolume <= curVolume) {
            MusicSetVolumeUtil(MUSIC_TYPE, fade_returnVolume);

            isStartFadeOut = false;
            fade_startVolume = -1;
            fade_returnLastTime = -1;
            fade_startTime = -1;

            return;
        }

        int rst = 0;
        // Same ramp as fadeInVolume: from 0 back to 60 over 2000, after 500 have elapsed it sets 0
        // + 1 + 15 = 16.
        if (fade_returnLastTime > 0) {
            rst = (int) (fade_startVolume + MusicUseList.START + (fade_returnVolume - fade_startVolume)
                    * (PageMain.getCurTime() - fade_startTime) / fade_returnLastTime);
        } else {
            rst = fade_returnVolume;
        }

        MusicSetVolumeUtil(MUSIC_TYPE, rst);
    }

    /**
     * The pause check matches states 4 and 16; the 0 left by closeAllSound or clearState does not
     * block.
     */
    public static boolean notPlay() {
        // Sound is off on the j2me platform, when game setting 1 equals 1, or while a paused
        // flag is set.
        return Properties.getMacrosOs().equals("j2me") // j2mee下
                ||
                GameManager.getGameSet(1) == 1 // 设置音乐
                || (playState & (state_播放暂停 | state_系统暂停)) != 0; // 系统暂停
    }
}
