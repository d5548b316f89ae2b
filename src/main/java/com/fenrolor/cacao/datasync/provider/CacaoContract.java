/*
 * Names of the tables, URIs and columns that CacaoProvider serves. Each nested class is one table
 * of cacao.db; its CONTENT_URI is content://com.fenrolor.cacao.provider/<table name>. Times are
 * epoch millis, dates are yyyy-MM-dd text.
 */
package com.fenrolor.cacao.datasync.provider;

import android.net.Uri;

/**
 * Only constants and a private helper; the private constructor keeps the class from being
 * instantiated.
 */
public final class CacaoContract {

    /**
     * Android routes content URIs by authority to the provider registered for it, so this string
     * has to match CacaoProvider's entry in the manifest.
     */
    public static final String AUTHORITY = "com.fenrolor.cacao.provider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private CacaoContract() {
    }

    private static Uri uri(String table) {
        return BASE_CONTENT_URI.buildUpon().appendPath(table).build();
    }

    /** Values of the sync_status column. */
    public static final class SyncStatus {
        /**
         * SYNCED and PENDING_UPLOAD are the only two sync_status values defined here.
         */
        public static final int SYNCED = 0;
        public static final int PENDING_UPLOAD = 1;

        private SyncStatus() {
        }
    }

    /** Columns shared by the tables. */
    public interface Columns {
        /**
         * The row id that CacaoProvider matches when a URI ends in /<_id>.
         */
        String _ID = "_id";
        String USER_ID = "user_id";
        String SERVER_ID = "server_id";
        String SYNC_STATUS = "sync_status";
    }

    /** Columns of the segment tables. */
    public interface SegmentColumns {
        String START = "start";
        String END = "end";
    }

    /**
     * Every table class implements Columns, so shared names are reachable as, for example,
     * User2._ID next to the table's own columns.
     */
    public static final class User2 implements Columns {
        public static final String TABLE = "User2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String EMAIL = "email";
        public static final String NAME = "name";
    }

    public static final class UserConfig2 implements Columns {
        public static final String TABLE = "UserConfig2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String GOOGLE_FIT_ENABLED = "google_fit_enabled";
        public static final String LEAF_ENABLED = "leaf_enabled";
    }

    public static final class Leaf2 implements Columns {
        public static final String TABLE = "Leaf2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String BT_DEVICE_ADDRESS = "bt_device_address";
        public static final String FW_VERSION_NAME = "fw_version_name";
    }

    /**
     * These dates are yyyy-MM-dd text, which sorts in date order as plain strings, so ORDER BY and
     * range selections on them compare dates correctly.
     */
    public static final class Period2 implements Columns {
        public static final String TABLE = "Period2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
    }

    public static final class UserState implements Columns {
        public static final String TABLE = "UserState";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String TYPE = "type";
        public static final String START_DATE = "start_date";
        public static final String EXPECTED_END_DATE = "expected_end_date";
        public static final String REAL_END_DATE = "real_end_date";
    }

    public static final class LeafGoal2 implements Columns {
        public static final String TABLE = "LeafGoal2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String DATE = "date";
        public static final String SLEEP_MINUTES = "sleep_minutes";
        public static final String STEPS = "steps";
    }

    public static final class UserCustomActivity2 implements Columns {
        public static final String TABLE = "UserCustomActivity2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String TYPE = "type";
    }

    /**
     * The segment tables also implement SegmentColumns, which gives them START and END as epoch
     * millis.
     */
    public static final class SleepSegment2 implements Columns, SegmentColumns {
        public static final String TABLE = "SleepSegment2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String SOURCE_ID = "source_id";
        /** 0 awake, 1 light, 2 deep. */
        public static final String DEPTH = "depth";
    }

    public static final class MovementSegment2 implements Columns, SegmentColumns {
        public static final String TABLE = "MovementSegment2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String SOURCE_ID = "source_id";
        public static final String MOVEMENTS = "movements";
    }

    public static final class StepSegment2 implements Columns, SegmentColumns {
        public static final String TABLE = "StepSegment2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String SOURCE_ID = "source_id";
        public static final String STEPS = "steps";
    }

    /**
     * Unlike the other segment tables it has no SOURCE_ID; TYPE says what kind of user segment a
     * row is and VALUE holds its value.
     */
    public static final class UserSegment2 implements Columns, SegmentColumns {
        public static final String TABLE = "UserSegment2";
        public static final Uri CONTENT_URI = uri(TABLE);
        /** SLEEP_CORRECTION, LEAF_POSITION or NAP. */
        public static final String TYPE = "type";
        public static final String VALUE = "value";
    }

    /**
     * A message sits at one instant, TIME, instead of spanning a START and END.
     */
    public static final class TimelineMessage2 implements Columns {
        public static final String TABLE = "TimelineMessage2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String TIME = "time";
        public static final String TYPE = "type";
        public static final String TEXT = "text";
    }

    /**
     * Declares no columns of its own, so a session row has only the shared columns plus START and
     * END.
     */
    public static final class MeditationSession2 implements Columns, SegmentColumns {
        public static final String TABLE = "MeditationSession2";
        public static final Uri CONTENT_URI = uri(TABLE);
    }

    /**
     * A measure is a single reading at TIME, not a segment.
     */
    public static final class StressMeasure2 implements Columns {
        public static final String TABLE = "StressMeasure2";
        public static final Uri CONTENT_URI = uri(TABLE);
        public static final String TIME = "time";
        /** Percent, 0..100. */
        public static final String VALUE = "value";
    }
}
