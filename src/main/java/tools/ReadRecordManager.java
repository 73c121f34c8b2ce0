package tools;

import com.dravator.basic.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.ReadRecordUtil;

/** The ids of the items the user has read, from the app's read record ("read_array_id", comma-terminated). */
public final class ReadRecordManager {
    private static final ReadRecordManager INSTANCE = new ReadRecordManager();

    private ReadRecordManager() {
    }

    public static ReadRecordManager getInstance() {
        return INSTANCE;
    }

    public List<String> getReadIds() {
        String ids = String.valueOf(ReadRecordUtil.get(BaseApplication.instance(), "read_array_id", ""));
        return ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(","));
    }
}
