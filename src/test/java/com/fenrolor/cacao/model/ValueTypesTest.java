/*
 * Checks that a Data.UriReference parses its id from a content URI and survives a Parcel, that
 * Data written to a Parcel reads back through ParcelableData, and that two value types read from
 * JSON.
 */
package com.fenrolor.cacao.model;

import android.net.Uri;
import android.os.Parcel;

import com.fenrolor.cacao.util.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {

    @Test
    public void uriReferenceAndDataRoundTripThroughParcel() {
        Data.UriReference ref = Data.UriReference.from("content://com.fenrolor.cacao.provider/Leaf2/42");
        // The id is the last path segment, here "42".
        assertEquals("42", ref.id());
        // Built from a String or from a parsed Uri, the two references are equal.
        assertEquals(ref, Data.UriReference.from(Uri.parse("content://com.fenrolor.cacao.provider/Leaf2/42")));

        Parcel parcel = Parcel.obtain();
        ref.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(ref, AutoValue_Data_UriReference.CREATOR.createFromParcel(parcel));

        Data<String> data = Data.from(ref, "payload");
        // The same parcel is reused: rewinding to 0 makes the Data overwrite the reference written
        // before.
        parcel.setDataPosition(0);
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // ParcelableData.CREATOR reads what Data.writeToParcel wrote, giving back both the
        // reference and the payload.
        ParcelableData<?> back = ParcelableData.CREATOR.createFromParcel(parcel);
        assertEquals(ref, back.ref());
        assertEquals("payload", back.value());
        parcel.recycle();
    }

    @Test
    public void springResponseAndFitDataPointReadFromJson() throws Exception {
        // The extra rssi field neither fails the read nor makes the result differ from one built
        // with id and address alone.
        assertEquals(AvailableSpringResponse.builder().id("s-1").bluetoothAddress("AA:BB:CC:DD:EE:FF").build(),
                JsonMapper.mapper().readValue("{\"id\":\"s-1\",\"bluetoothAddress\":\"AA:BB:CC:DD:EE:FF\",\"rssi\":-40}",
                        AvailableSpringResponse.class));

        // startTime comes as an ISO string and endTime as epoch millis; both must turn into
        // DateTime values.
        GoogleFitDataPoint point = JsonMapper.mapper().readValue("{\"type\":\"com.google.step_count.delta\","
                + "\"dataSource\":{\"name\":\"leaf\"},\"fields\":{\"steps\":12},"
                + "\"startTime\":\"2017-05-04T10:00:00.000Z\",\"endTime\":1493892060000}", GoogleFitDataPoint.class);
        assertEquals("com.google.step_count.delta", point.type());
        assertEquals("leaf", point.dataSource().get("name"));
        assertEquals(12, point.fields().get("steps"));
        // "2017-05-04T10:00:00.000Z" is 1493892000000 ms, and endTime is 60000 ms (one minute)
        // later.
        assertEquals(1493892000000L, point.startTime().getMillis());
        assertEquals(1493892060000L, point.endTime().getMillis());
    }
}
