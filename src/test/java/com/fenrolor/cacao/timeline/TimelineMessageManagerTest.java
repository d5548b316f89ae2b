/*
 * Checks that TimelineMessageManager.loadTimelineMessages returns only messages of the given type
 * whose time falls between the first and last day inclusive, ordered by time. Rows go straight
 * into the provider through the Robolectric application's ContentResolver, and the single list the
 * observable emits is read back as texts.
 */
package com.fenrolor.cacao.timeline;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.model.UserTimelineMessage;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimelineMessageManagerTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Writes one row, storing the time as epoch millis of the DateTime.
     */
    private void message(DateTime time, String type, String text) {
        ContentValues values = new ContentValues();
        values.put("time", time.getMillis());
        values.put("type", type);
        values.put("text", text);
        resolver.insert(CacaoContract.TimelineMessage2.CONTENT_URI, values);
    }

    @Test
    public void messagesOfTheTypeFromFirstToLastDayInclusive() {
        // Boundary cases, inserted out of order. 23:59 the day before and 00:00 the day after fall
        // outside the range, while 00:00 on the first day and 23:00 on the last day fall inside.
        // The ACTIVITY row is outside by type, and "last day" is inserted before "first day", so
        // the expected order proves the result is sorted by time.
        message(new DateTime(2024, 3, 9, 23, 59), "SLEEP", "day before");
        message(new DateTime(2024, 3, 11, 23, 0), "SLEEP", "last day");
        message(new DateTime(2024, 3, 10, 0, 0), "SLEEP", "first day");
        message(new DateTime(2024, 3, 10, 8, 0), "ACTIVITY", "other type");
        message(new DateTime(2024, 3, 12, 0, 0), "SLEEP", "day after");

        List<String> texts = new ArrayList<>();
        for (UserTimelineMessage m : new TimelineMessageManager(resolver)
                .loadTimelineMessages(UserTimelineMessage.LeafMessageType.SLEEP,
                        new LocalDate(2024, 3, 10), new LocalDate(2024, 3, 11))
                .toBlocking().single()) {
            texts.add(m.getText());
        }
        assertEquals(Arrays.asList("first day", "last day"), texts);
    }
}
