/*
 * Immutable record of one user click that is flattened into a string map for reporting. The
 * primary constructor rejects a null type, sub type, origin or session. The second constructor
 * lets callers fall back to EVENT and CLICK through a bit mask. equals and hashCode cover all
 * eleven fields, so two records with the same values behave the same as map keys or set members.
 */
package app.core;

import app.core.TrackCategory.UserEventType;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;

public final class Click {
   @Nullable
   private final String id;
   @NotNull
   private final TrackCategory type;
   @NotNull
   private final UserEventType subType;
   @NotNull
   private final TraceOrigin origin;
   @Nullable
   private final String startPage;
   @Nullable
   private final String name;
   private final long gesid;
   private final long timestamp;
   @NotNull
   private final String session;
   @Nullable
   private final String pathId;
   @Nullable
   private final String pageId;

   /**
    * Builds eleven pairs in a fixed order and hands them to Kotlin's mapOf, which keeps that
    * order. Longs become decimal strings, type and origin become enum constant names, and the sub
    * type goes through getType. The string fields are copied as they are, so several values in the
    * map may be null.
    */
   @NotNull
   public final Map<String, String> toMap() {
      Pair[] pairs = new Pair[11];
      pairs[0] = TuplesKt.to("id", this.id);
      pairs[1] = TuplesKt.to("type", this.type.name());
      pairs[2] = TuplesKt.to("sub_type", this.subType.getType());
      pairs[3] = TuplesKt.to("origin", this.origin.name());
      Tracer tracer = Tracer.getInstance();
      Intrinsics.checkNotNullExpressionValue(tracer, "Tracer.getInstance()");
      // start_page is read from the Tracer singleton each time toMap runs, so two calls can differ
      // if the tracer's start page changes between them.
      pairs[4] = TuplesKt.to("start_page", tracer.getStartPage());
      pairs[5] = TuplesKt.to("name", this.name);
      pairs[6] = TuplesKt.to("gesid", String.valueOf(this.gesid));
      pairs[7] = TuplesKt.to("timestamp", String.valueOf(this.timestamp));
      pairs[8] = TuplesKt.to("session", this.session);
      // The path id is published under the key xpath_id, while toString labels it path_id.
      pairs[9] = TuplesKt.to("xpath_id", this.pathId);
      pairs[10] = TuplesKt.to("page_id", this.pageId);
      return MapsKt.mapOf(pairs);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof Click) {
            Click click = (Click)other;
            if(Intrinsics.areEqual(this.id, click.id) && Intrinsics.areEqual(this.type, click.type) && Intrinsics.areEqual(this.subType, click.subType) && Intrinsics.areEqual(this.origin, click.origin) && Intrinsics.areEqual(this.startPage, click.startPage) && Intrinsics.areEqual(this.name, click.name) && this.gesid == click.gesid && this.timestamp == click.timestamp && Intrinsics.areEqual(this.session, click.session) && Intrinsics.areEqual(this.pathId, click.pathId) && Intrinsics.areEqual(this.pageId, click.pageId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.id;
      int result = (text != null?text.hashCode():0) * 31;
      TrackCategory category = this.type;
      result = (result + (category != null?category.hashCode():0)) * 31;
      UserEventType eventType = this.subType;
      result = (result + (eventType != null?eventType.hashCode():0)) * 31;
      TraceOrigin traceOrigin = this.origin;
      result = (result + (traceOrigin != null?traceOrigin.hashCode():0)) * 31;
      text = this.startPage;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.name;
      result = (result + (text != null?text.hashCode():0)) * 31;
      long value = this.gesid;
      // Each long is reduced to an int by xoring its high and low 32-bit halves. For example,
      // gesid 1 gives 1, while 0x100000001 gives 1 ^ 1 = 0.
      result = ((result + (int)(value ^ value >>> 32)) * 31 + (int)(this.timestamp ^ this.timestamp >>> 32)) * 31;
      text = this.session;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.pathId;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.pageId;
      return result + (text != null?text.hashCode():0);
   }

   @Override
   public String toString() {
      return "Click(id=" + this.id + ", type=" + this.type + ", sub_type=" + this.subType + ", origin=" + this.origin + ", start_page=" + this.startPage + ", name=" + this.name + ", gesid=" + this.gesid + ", timestamp=" + this.timestamp + ", session=" + this.session + ", path_id=" + this.pathId + ", page_id=" + this.pageId + ")";
   }

   public Click(@Nullable String id, @NotNull TrackCategory type, @NotNull UserEventType subType,
         @NotNull TraceOrigin origin, @Nullable String startPage, @Nullable String name, long gesid, long timestamp,
         @NotNull String session, @Nullable String pathId, @Nullable String pageId) {
      super();
      // Throws, naming the parameter, if any of these four arguments is null; the other seven may
      // be null.
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(subType, "sub_type");
      Intrinsics.checkNotNullParameter(origin, "origin");
      Intrinsics.checkNotNullParameter(session, "session");
      this.id = id;
      this.type = type;
      this.subType = subType;
      this.origin = origin;
      this.startPage = startPage;
      this.name = name;
      this.gesid = gesid;
      this.timestamp = timestamp;
      this.session = session;
      this.pathId = pathId;
      this.pageId = pageId;
   }

   // Bits 2 and 4 of the mask select the default type and sub type.
   public Click(String id, TrackCategory type, UserEventType subType, TraceOrigin origin, String startPage, String name,
         long gesid, long timestamp, String session, String pathId, String pageId, int mask, DefaultConstructorMarker marker) {
      // Example: mask 6 replaces both type and sub type with the defaults, while mask 2 replaces
      // only the type. Where a bit is clear, the passed value is kept. Origin and session must
      // still be non-null, because the primary constructor checks them.
      this(id, (mask & 2) != 0 ? TrackCategory.EVENT : type, (mask & 4) != 0 ? UserEventType.CLICK : subType, origin, startPage, name, gesid, timestamp, session, pathId, pageId);
   }
}
