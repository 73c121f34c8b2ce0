package util;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.util.ArrayList;
import java.util.List;

/** The play records of short videos (how long each url was played, and which were praised), when the "playRecord" mode is on. */
public final class PlayRecordManager {
    private static final PlayRecordManager INSTANCE = new PlayRecordManager();
    private final List<String[]> records = new ArrayList<>();

    public static PlayRecordManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return AppThemeInstance.getInstance().isModeOn("playRecord");
    }

    public void recordPlay(String url, long startTime) {
        records.add(new String[]{"play", url, String.valueOf(System.currentTimeMillis() - startTime)});
    }

    public void recordPraise(String url) {
        records.add(new String[]{"praise", url, null});
    }

    public List<String[]> getRecords() {
        return records;
    }
}
