package home

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the Map<Any, Any> type argument available to Gson at runtime.
 */
class ImageToImageResponseType : TypeToken<Map<Any, Any>>() {}
