package com.app.tideswing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Resources the code reads by number with no R$ name (src/main/stable-ids.txt) or by name at run time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyPinnedNumberReachesItsResource() throws Exception {
        Pattern line = Pattern.compile("^([a-z]+)/([A-Za-z0-9_.]+)\\s*=\\s*0x([0-9a-f]{8})");
        int n = 0;
        for (String l : Files.readAllLines(Paths.get("src/main/stable-ids.txt"))) {
            Matcher m = line.matcher(l.trim());
            if (!m.find()) continue;
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(l, m.group(1) + "/" + m.group(2), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            n++;
        }
        assertEquals(44, n);
        // EncounterFragment marks "去看看" in this footer text by indexOf: it must be there
        assertTrue(app.getString(2131690288).contains("去看看"));
        // format arguments as ChatDetailFragment passes them
        assertTrue(res.getString(2131689796, 3, "比心").contains("比心"));
    }

    @Test
    public void bundledJsonParsesAndNamesMipmapsThatExist() throws Exception {
        // VipManager's default product list (literal 2131690471)
        JSONObject products = new JSONObject(app.getString(2131690471));
        assertTrue(products.getJSONArray("items").length() > 0);
        // VipFeatureManager's features: VipFeaturesDescListView reads keys 1..n, the icons go through getIdentifier
        JSONArray features = new JSONArray(app.getString(R.string.json_vip_features));
        for (int i = 0; i < features.length(); i++) {
            JSONObject f = features.getJSONObject(i);
            assertEquals(i + 1, f.getInt("id"));
            assertNotEquals(0, res.getIdentifier(f.getString("icon"), "mipmap", app.getPackageName()));
            assertNotEquals(0, res.getIdentifier(f.getString("largeIcon"), "mipmap", app.getPackageName()));
        }
    }
}
