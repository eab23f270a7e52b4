// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which cannot reach its
// servers here. Documents live in memory in insertion order, seeded once on first use from the
// "firestore" section of the classpath resource /firebase.json. Every Task is already complete.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.security.SecureRandom

class FirebaseFirestore private constructor() {
    private val collections: MutableMap<String, MutableMap<String, Map<String, Any>>> by lazy { seed() }

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun <T> locked(block: MutableMap<String, MutableMap<String, Map<String, Any>>>.() -> T): T =
        synchronized(this) { collections.block() }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        private fun seed(): MutableMap<String, MutableMap<String, Map<String, Any>>> {
            val text = FirebaseFirestore::class.java.getResourceAsStream("/firebase.json")
                ?.use { it.reader(Charsets.UTF_8).readText() } ?: error("firebase.json not on the classpath")
            val seeded = LinkedHashMap<String, MutableMap<String, Map<String, Any>>>()
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("firestore")?.entrySet()?.forEach { (name, docs) ->
                seeded[name] = docs.asJsonObject.entrySet().associateTo(LinkedHashMap()) { (id, doc) ->
                    @Suppress("UNCHECKED_CAST")
                    id to (fromJson(doc) as Map<String, Any>)
                }
            }
            return seeded
        }

        /** Whole numbers become Long, other numbers Double, as Firestore returns them. */
        private fun fromJson(e: JsonElement): Any? = when {
            e.isJsonNull -> null
            // Seeded null fields and null array items are dropped as well, while Firestore keeps
            // them.
            e.isJsonObject -> e.asJsonObject.entrySet().mapNotNull { (k, v) -> fromJson(v)?.let { k to it } }.toMap(LinkedHashMap())
            e.isJsonArray -> e.asJsonArray.mapNotNull { fromJson(it) }
            e.asJsonPrimitive.isBoolean -> e.asBoolean
            e.asJsonPrimitive.isNumber -> e.asString.let { n ->
                if (n.any { it in ".eE" }) n.toDouble() else n.toLongOrNull() ?: n.toDouble()
            }
            else -> e.asString
        }

        /** Copies app data the way Firestore stores it: Int → Long, Float → Double, nulls dropped. */
        internal fun normalize(v: Any?): Any? = when (v) {
            is Int -> v.toLong()
            is Short -> v.toLong()
            is Byte -> v.toLong()
            is Float -> v.toDouble()
            is Map<*, *> -> v.entries.mapNotNull { (k, x) -> normalize(x)?.let { k.toString() to it } }.toMap(LinkedHashMap())
            is Collection<*> -> v.mapNotNull { normalize(it) }
            is Array<*> -> v.mapNotNull { normalize(it) }
            else -> v
        }

        private val random = SecureRandom()
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        internal fun newId() = String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] })
    }
}

/**
 * get() lists documents in insertion order, unlike Firestore, which returns a collection's
 * documents in ascending document-ID order.
 */
class CollectionReference internal constructor(private val db: FirebaseFirestore, private val name: String) {
    /** All documents of the collection, in insertion order. */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(
        QuerySnapshot(db.locked { this[name]?.map { (id, data) -> QueryDocumentSnapshot(id, data) } ?: emptyList() })
    )

    /** Stores [data] under a new random id. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val ref = document(FirebaseFirestore.newId())
        ref.write(data)
        return Tasks.forResult(ref)
    }

    fun document(documentPath: String): DocumentReference = DocumentReference(db, name, documentPath)
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val collection: String, val id: String) {
    /** Replaces the whole document with [data]. */
    fun set(data: Map<String, Any?>): Task<Void> {
        write(data)
        return Tasks.forResult(null)
    }

    /** Deletes the document; deleting a missing one also succeeds. */
    fun delete(): Task<Void> {
        db.locked { this[collection]?.remove(id) }
        return Tasks.forResult(null)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun write(data: Map<String, Any?>) {
        // Fields set to null are left out of the stored copy, as are null list items, unlike
        // Firestore, which stores null as a value.
        val copy = FirebaseFirestore.normalize(data) as Map<String, Any>
        db.locked { getOrPut(collection) { LinkedHashMap() }[id] = copy }
    }
}

/**
 * Only iteration is offered; Firestore's QuerySnapshot also has getDocuments(), size() and
 * isEmpty().
 */
class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

class QueryDocumentSnapshot internal constructor(val id: String, val data: Map<String, Any>) {
    fun get(field: String): Any? = data[field]
}
