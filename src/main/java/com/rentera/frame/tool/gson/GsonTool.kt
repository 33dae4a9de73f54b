/*
 * One Gson instance serves every call. getBean turns any parse error into null, while getGson and
 * getList let errors reach the caller. getGson builds the generic type at runtime: parentClass
 * Result, childClass User and type 1 give Result<List<User>>; any other type gives Result<User>.
 */
package com.rentera.frame.tool.gson

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Gson parsing of the server's replies. type 0 reads Parent<Child>, type 1 Parent<List<Child>>.
 */
object GsonTool {
    private val gson = Gson()

    fun <T> getBean(json: String, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    fun toJSONString(obj: Any): String = gson.toJson(obj)

    fun <T> getGson(json: String, parentClass: Class<T>, childClass: Class<*>?, type: Int): T {
        // A null childClass becomes Object, so that part is read as Gson's generic maps and lists.
        val child: Type = childClass ?: Any::class.java
        val argument: Type = if (type == 1) Parameterized(List::class.java, arrayOf(child)) else child
        return gson.fromJson(json, Parameterized(parentClass, arrayOf(argument)))
    }

    fun <T> getList(json: String, cls: Class<T>): List<T> {
        return JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, cls) }
    }

    private class Parameterized(private val raw: Class<*>, private val args: Array<Type>) : ParameterizedType {
        override fun getRawType(): Type = raw
        override fun getActualTypeArguments(): Array<Type> = args
        override fun getOwnerType(): Type? = null
    }
}
