/*
 * Lists stream formats as enum constants, each holding one flag for video and one for audio;
 * isVideo and isAudio just return those flags. The constants fall into three groups: video with
 * audio (both true), video only and audio only. No constant has both flags false, so every format
 * carries at least one kind of stream. Looking up a name with Itag.valueOf throws
 * IllegalArgumentException when no constant has that name.
 */
package app.parse.config.entry;

/**
 * The known stream formats, named "i" and their number, and whether each carries video and audio.
 * SignatureStreamResolver looks a format up by a hidden prefix and its number.
 */
public enum Itag {
    // video and audio
    i5(true, true), i6(true, true), i13(true, true), i17(true, true), i18(true, true), i22(true, true),
    i34(true, true), i35(true, true), i36(true, true), i37(true, true), i38(true, true), i43(true, true),
    i44(true, true), i45(true, true), i46(true, true), i82(true, true), i83(true, true), i84(true, true),
    i85(true, true), i91(true, true), i92(true, true), i93(true, true), i94(true, true), i95(true, true),
    i96(true, true), i100(true, true), i101(true, true), i102(true, true), i132(true, true), i151(true, true),
    // video only
    i133(true, false), i134(true, false), i135(true, false), i136(true, false), i137(true, false), i138(true, false),
    i160(true, false), i167(true, false), i168(true, false), i169(true, false), i170(true, false), i212(true, false),
    i218(true, false), i219(true, false), i242(true, false), i243(true, false), i244(true, false), i245(true, false),
    i246(true, false), i247(true, false), i248(true, false), i264(true, false), i266(true, false), i271(true, false),
    i272(true, false), i278(true, false), i298(true, false), i299(true, false), i302(true, false), i303(true, false),
    i308(true, false), i313(true, false), i315(true, false), i330(true, false), i331(true, false), i332(true, false),
    i333(true, false), i334(true, false), i335(true, false), i336(true, false), i337(true, false), i394(true, false),
    i395(true, false), i396(true, false), i397(true, false), i398(true, false), i399(true, false), i400(true, false),
    i401(true, false),
    // audio only
    i139(false, true), i140(false, true), i141(false, true), i171(false, true), i172(false, true), i249(false, true),
    /**
     * Constants follow their groups, not their numbers: i139 to i141 come after i401, so values()
     * and ordinal() are not in numeric order, and inserting a constant shifts the ordinals after
     * it.
     */
    i250(false, true), i251(false, true), i256(false, true), i258(false, true), i327(false, true), i338(false, true);

    public final boolean video;
    public final boolean audio;

    /**
     * Enum constructors run once per constant when the class loads, so the flags are fixed from
     * then on.
     */
    Itag(boolean video, boolean audio) {
        this.video = video;
        this.audio = audio;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isAudio() {
        return audio;
    }
}
