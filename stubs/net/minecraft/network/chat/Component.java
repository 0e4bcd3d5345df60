// Stand-in for Minecraft's chat component, read in English from the lang files.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;

public record Component(String key) {
    public static Component translatable(String key) { return new Component(key); }

    /** The text in the en_us.json of a namespace the key names, else the key. */
    public String getString() {
        for (String namespace : key.split("\\."))
            try (InputStream input = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                JsonObject english = input == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(input)).getAsJsonObject();
                if (english.has(key)) return english.get(key).getAsString();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        return key;
    }
}
