/*
 * Record of an event tied to a page, with its source page and target, flattened into a string map
 * for reporting. The category is always EVENT: the constructor takes no type argument and assigns
 * the constant itself, and nothing else in the class reassigns it. Only origin and session are
 * rejected when null. The sub type and every other string may be null, and toMap carries them
 * through as null values.
 */
package app.core;

import app.core.TrackCategory.UserEventType;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.MapsKt;

public final class PageEvent {
   @Nullable
   private String id;
   @NotNull
   private TrackCategory type;
   /**
    * Nullable here, unlike in Page and Click, so toMap and equals must cope with a missing sub
    * type.
    */
   @Nullable
   private UserEventType subType;
   @NotNull
   private TraceOrigin origin;
   @Nullable
   private String startPage;
   @Nullable
   private final String name;
   private long gesid;
   private long timeStamp;
   @NotNull
   private String session;
   @Nullable
   private String targetId;
   @Nullable
   private String originName;
   @Nullable
   private String originId;

   public PageEvent(@Nullable String id, @Nullable UserEventType subType, @NotNull TraceOrigin origin,
         @Nullable String startPage, @Nullable String name, long gesid, long timeStamp, @NotNull String session,
         @Nullable String targetId, @Nullable String originName, @Nullable String originId) {
      super();
      // Only origin and session are checked; type needs no check because the constructor assigns
      // it from a constant.
      Intrinsics.checkNotNullParameter(origin, "origin");
      Intrinsics.checkNotNullParameter(session, "session");
      this.id = id;
      this.subType = subType;
      this.origin = origin;
      this.startPage = startPage;
      this.name = name;
      this.gesid = gesid;
      this.timeStamp = timeStamp;
      this.session = session;
      this.targetId = targetId;
      this.originName = originName;
      this.originId = originId;
      // Assigned from a constant rather than an argument, so every instance reports EVENT.
      this.type = TrackCategory.EVENT;
   }

   @NotNull
   public final Map<String, String> toMap() {
      Pair[] pairs = new Pair[12];
      pairs[0] = TuplesKt.to("id", this.id);
      pairs[1] = TuplesKt.to("type", this.type.name());
      UserEventType eventType = this.subType;
      // A null sub type yields a null sub_type value instead of throwing.
      pairs[2] = TuplesKt.to("sub_type", eventType != null?eventType.getType():null);
      pairs[3] = TuplesKt.to("origin", this.origin.name());
      Tracer tracer = Tracer.getInstance();
      Intrinsics.checkNotNullExpressionValue(tracer, "Tracer.getInstance()");
      // start_page is read from the Tracer singleton each time toMap runs.
      pairs[4] = TuplesKt.to("start_page", tracer.getStartPage());
      pairs[5] = TuplesKt.to("name", this.name);
      pairs[6] = TuplesKt.to("gesid", String.valueOf(this.gesid));
      pairs[7] = TuplesKt.to("time_stamp", String.valueOf(this.timeStamp));
      pairs[8] = TuplesKt.to("session", this.session);
      pairs[9] = TuplesKt.to("target_id", this.targetId);
      pairs[10] = TuplesKt.to("origin_name", this.originName);
      pairs[11] = TuplesKt.to("origin_id", this.originId);
      return MapsKt.mapOf(pairs);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof PageEvent) {
            PageEvent event = (PageEvent)other;
            if(Intrinsics.areEqual(this.id, event.id) && Intrinsics.areEqual(this.subType, event.subType) && Intrinsics.areEqual(this.origin, event.origin) && Intrinsics.areEqual(this.startPage, event.startPage) && Intrinsics.areEqual(this.name, event.name) && this.gesid == event.gesid && this.timeStamp == event.timeStamp && Intrinsics.areEqual(this.session, event.session) && Intrinsics.areEqual(this.targetId, event.targetId) && Intrinsics.areEqual(this.originName, event.originName) && Intrinsics.areEqual(this.originId, event.originId)) {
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
      UserEventType eventType = this.subType;
      result = (result + (eventType != null?eventType.hashCode():0)) * 31;
      TraceOrigin traceOrigin = this.origin;
      result = (result + (traceOrigin != null?traceOrigin.hashCode():0)) * 31;
      text = this.startPage;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.name;
      result = (result + (text != null?text.hashCode():0)) * 31;
      long value = this.gesid;
      // gesid and timeStamp are each reduced by xoring their high and low 32-bit halves; a
      // timeStamp of 0 adds nothing before the next multiply.
      result = ((result + (int)(value ^ value >>> 32)) * 31 + (int)(this.timeStamp ^ this.timeStamp >>> 32)) * 31;
      text = this.session;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.targetId;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.originName;
      result = (result + (text != null?text.hashCode():0)) * 31;
      text = this.originId;
      return result + (text != null?text.hashCode():0);
   }

   @Override
   public String toString() {
      // Lists the same eleven fields that equals compares; type is omitted since it is constant.
      return "PageEvent(id=" + this.id + ", sub_type=" + this.subType + ", origin=" + this.origin + ", start_page=" + this.startPage + ", name=" + this.name + ", gesid=" + this.gesid + ", time_stamp=" + this.timeStamp + ", session=" + this.session + ", target_id=" + this.targetId + ", origin_name=" + this.originName + ", origin_id=" + this.originId + ")";
   }
}
