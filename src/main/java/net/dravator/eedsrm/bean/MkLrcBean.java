package net.dravator.eedsrm.bean;

/** One lyric line: its text and when it is sung (ms). */
public class MkLrcBean {
    private final long start;
    private long end;
    private final String lrc;

    public MkLrcBean(long start, String lrc) {
        this.start = start;
        this.end = Long.MAX_VALUE;
        this.lrc = lrc;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getLrc() {
        return lrc;
    }
}
