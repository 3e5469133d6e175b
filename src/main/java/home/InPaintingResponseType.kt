package home

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the Map<Any, Any> type argument available to Gson at runtime.
 */
class InPaintingResponseType : TypeToken<Map<Any, Any>>() {}
