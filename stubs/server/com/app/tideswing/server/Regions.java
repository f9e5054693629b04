package com.app.tideswing.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The region names the backend answers for the codes the app sends (country_code, province and
 * city code), read from the same lists the app's city picker shows (src/main/assets).
 */
final class Regions {
    private static Map<String, String> names;

    private Regions() {
    }

    /** The name of a country, province or city code; the code itself when no list holds it. */
    static synchronized String name(String code) {
        if (names == null) {
            names = new HashMap<>();
            for (JsonElement e : read("newCountry.json")) {
                JsonObject c = e.getAsJsonObject();
                names.put(c.get("country_code").getAsString(), c.get("chinese_name").getAsString());
            }
            for (JsonElement e : read("newProvinceCity.json")) put(e.getAsJsonObject());
        }
        return names.getOrDefault(code, code);
    }

    private static void put(JsonObject region) {
        names.put(region.get("code").getAsString(), region.get("name").getAsString());
        if (region.has("children")) {
            for (JsonElement child : region.getAsJsonArray("children")) put(child.getAsJsonObject());
        }
    }

    private static Iterable<JsonElement> read(String asset) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("src/main/assets", asset), StandardCharsets.UTF_8))
                    .getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
