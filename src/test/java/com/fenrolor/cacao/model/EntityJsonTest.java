/*
 * Checks that the shared JSON mapper picks the concrete entity class from a "typeName" field and
 * ignores an unknown property. It also checks that the mapper links each localization back to its
 * parent, and writes entities back without type tags or read-only fields. A second test checks
 * locale lookup and its fallback.
 */
package com.fenrolor.cacao.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenrolor.cacao.util.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EntityJsonTest {

    /**
     * Both localizations name their parent only by its id "ca-1" in "customActivity", so reading
     * them must resolve that id to an object.
     */
    private static final String ACTIVITY = "{\"typeName\":\"custom-activity\",\"id\":\"ca-1\",\"type\":\"Yoga\","
            + "\"activeKcalCoef\":3.5,\"countSteps\":false,\"unknown\":1,\"localizations\":["
            + "{\"typeName\":\"custom-activity-i18-n\",\"id\":\"l-1\",\"locale\":\"en\",\"name\":\"Yoga\",\"customActivity\":\"ca-1\"},"
            + "{\"typeName\":\"custom-activity-i18-n\",\"id\":\"l-2\",\"locale\":\"de\",\"name\":\"Joga\",\"customActivity\":\"ca-1\"}]}";

    private final ObjectMapper mapper = JsonMapper.mapper();

    @Test
    public void customActivityAndDeletedEntityReadByTypeIdAndWriteBack() throws Exception {
        // Reading as the abstract Entity works only through typeName; the unknown property must
        // not make the read fail.
        CustomActivity activity = (CustomActivity) mapper.readValue(ACTIVITY, Entity.class);
        assertEquals("ca-1", activity.getServerId());
        // assertSame, not assertEquals: the id reference resolves to the very parent instance
        // being read.
        assertSame(activity, activity.getLocalizations().get(1).getCustomActivity());

        String written = mapper.writeValueAsString(activity);
        // The regex removes every typeName pair, including hyphenated names with digits such as
        // "custom-activity-i18-n", so neither type tags nor the unknown field may appear in the
        // written tree.
        assertEquals(mapper.readTree(ACTIVITY.replaceAll("\"typeName\":\"[a-z0-9-]+\",", "")
                .replace("\"unknown\":1,", "")), mapper.readTree(written));
        CustomActivity back = mapper.readValue(written, CustomActivity.class);
        assertEquals(activity, back);
        assertEquals(activity.hashCode(), back.hashCode());

        // modifiedTmstp is read into a Date, but the expected tree two lines down has only id and
        // deletedTmstp, so it is never written back.
        DeletedEntity deleted = (DeletedEntity) mapper.readValue("{\"typeName\":\"deleted-entity\",\"id\":\"d-9\","
                + "\"modifiedTmstp\":1500000000000,\"deletedTmstp\":1500000100000}", Entity.class);
        assertEquals(1500000000000L, deleted.getModifiedTmstp().getTime());
        assertEquals(mapper.readTree("{\"id\":\"d-9\",\"deletedTmstp\":1500000100000}"),
                mapper.readTree(mapper.writeValueAsString(deleted)));
    }

    @Test
    public void getLocalizationReturnsAskedLocaleElseDefault() throws Exception {
        CustomActivity activity = (CustomActivity) mapper.readValue(ACTIVITY, Entity.class);
        assertEquals("Joga", activity.getLocalization("de").getName());
        // No "fr" entry exists, so the "en" entry ("Yoga") comes back; after removing index 0,
        // "de" is still found by its locale.
        assertEquals("Yoga", activity.getLocalization("fr").getName());

        activity.getLocalizations().remove(0);
        assertEquals("Joga", activity.getLocalization("de").getName());
    }
}
