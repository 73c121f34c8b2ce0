/*
 * Playback modes, each carrying a fixed integer code; fromCode turns a stored code back into a
 * mode and treats any unrecognised value as LOOP.
 */
package net.dravator.eedsrm.enums;

public enum MkPlayModeEnum {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    public int code;

    MkPlayModeEnum(int code) {
        this.code = code;
    }

    public static MkPlayModeEnum fromCode(int code) {
        switch (code) {
            case 1: return SHUFFLE;
            case 2: return SINGLE;
            case 0: default: return LOOP;
        }
    }

    public int getCode() { return code; }
}
