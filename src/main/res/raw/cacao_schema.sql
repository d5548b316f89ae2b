-- Schema of cacao.db, run statement by statement (split on ';') by CacaoDatabaseHelper.onCreate.
-- Common columns: _id local key, user_id local id of the owning User2 row, server_id, sync_status
-- (0 synced, 1 pending upload). Times are INTEGER epoch millis, dates TEXT yyyy-MM-dd.
CREATE TABLE User2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id TEXT, email TEXT, name TEXT,
    sync_status INTEGER);
CREATE TABLE UserConfig2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, server_id TEXT,
    google_fit_enabled INTEGER, leaf_enabled INTEGER,
    sync_status INTEGER);
CREATE TABLE Leaf2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, server_id TEXT,
    bt_device_address TEXT, fw_version_name TEXT, sync_status INTEGER);
CREATE TABLE Period2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, server_id TEXT,
    start_date TEXT, end_date TEXT, sync_status INTEGER);
CREATE TABLE UserState (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, server_id TEXT,
    type TEXT, start_date TEXT, expected_end_date TEXT, real_end_date TEXT,
    sync_status INTEGER);
CREATE TABLE LeafGoal2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, server_id TEXT,
    date TEXT, sleep_minutes INTEGER, steps INTEGER, sync_status INTEGER);
CREATE TABLE UserCustomActivity2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    server_id TEXT, type TEXT, sync_status INTEGER);
CREATE TABLE SleepSegment2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    start INTEGER, end INTEGER, depth INTEGER, source_id TEXT);
CREATE TABLE MovementSegment2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    start INTEGER, end INTEGER, movements INTEGER, source_id TEXT);
CREATE TABLE StepSegment2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    start INTEGER, end INTEGER, steps INTEGER, source_id TEXT);
CREATE TABLE UserSegment2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    start INTEGER, end INTEGER, type TEXT, value TEXT, sync_status INTEGER);
CREATE TABLE TimelineMessage2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    time INTEGER, type TEXT, text TEXT);
CREATE TABLE MeditationSession2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    start INTEGER, end INTEGER);
CREATE TABLE StressMeasure2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,
    time INTEGER, value INTEGER);
