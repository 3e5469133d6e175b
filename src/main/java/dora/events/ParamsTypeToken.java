/*
 * Gives Gson the full HashMap<String, String> type to read params into.
 */
package dora.events;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ParamsTypeToken extends TypeToken<HashMap<String, String>> {
}
