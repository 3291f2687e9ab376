/*
 * Represents the outcome of a purchase as a family of fixed subclasses, each setting an integer
 * code, a message and an optional order holder. Most subclasses build their message by passing a
 * PurchaseMessages entry and JniLib.INSTANCE.getMsg for the same code to MessageResolver.resolve.
 * The -1 result instead takes its message from the caller. Only the 1000, 2005 and 1008 results
 * can carry a PurchaseOrderHolder, and the others always store null. The mask constructors apply
 * default values bit by bit before delegating to the plain constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralbenex.accountservices.JniLib;

public abstract class PurchaseResult {
   public final int code;

   public final String msg;

   /**
    * Order data attached to the result: null for every subclass except 1000, 2005 and 1008, and
    * null for those too when their mask sets bit 1.
    */
   public final PurchaseOrderHolder purchaseResultData;

   // Default-argument constructor: bit 2 falls back to an empty message, bit 4 to no result data
   public PurchaseResult(int code, String msg, PurchaseOrderHolder purchaseResultData, int mask, DefaultConstructorMarker marker) {
      // Every subclass without a holder passes mask 4, so the data slot is null whatever was
      // passed. None of them sets bit 2, so their resolved message is kept.
      this(code, (mask & 2) != 0 ? "" : msg, (mask & 4) != 0 ? null : purchaseResultData, (DefaultConstructorMarker)null);
   }

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   @Override
   public String toString() {
      // A null purchaseResultData prints as "null" through string concatenation.
      return "PurchaseResult(code=" + this.code + ", msg=" + this.msg + ", purchaseResultData=" + this.purchaseResultData + ")";
   }

   public PurchaseResult(int code, String msg, PurchaseOrderHolder purchaseResultData) {
      super();
      this.code = code;
      this.msg = msg;
      this.purchaseResultData = purchaseResultData;
   }

   /**
    * The marker is ignored and the call goes straight to the three-argument constructor.
    */
   public PurchaseResult(int code, String msg, PurchaseOrderHolder purchaseResultData, DefaultConstructorMarker marker) {
      this(code, msg, purchaseResultData);
   }

   public static final class Result1001 extends PurchaseResult {
      public Result1001() {
         // The same code appears three times, as the stored code, the PurchaseMessages accessor
         // and the getMsg argument. Changing one means changing all three.
         super(1001, MessageResolver.resolve(PurchaseMessages.code1001(), JniLib.INSTANCE.getMsg(1001)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result1000 extends PurchaseResult {
      public Result1000(PurchaseOrderHolder orderHolder) {
         // Goes through the marker constructor without a mask, so the message is kept and the
         // holder is stored as given, including null.
         super(1000, MessageResolver.resolve(PurchaseMessages.code1000(), JniLib.INSTANCE.getMsg(1000)), orderHolder, (DefaultConstructorMarker)null);
      }

      // Default-argument constructor: bit 1 drops the order holder
      public Result1000(PurchaseOrderHolder orderHolder, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? null : orderHolder);
      }
   }

   public static final class Result1002 extends PurchaseResult {
      public Result1002() {
         super(1002, MessageResolver.resolve(PurchaseMessages.code1002(), JniLib.INSTANCE.getMsg(1002)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2004 extends PurchaseResult {
      public Result2004() {
         super(2004, MessageResolver.resolve(PurchaseMessages.code2004(), JniLib.INSTANCE.getMsg(2004)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2005 extends PurchaseResult {
      public Result2005(PurchaseOrderHolder orderHolder) {
         super(2005, MessageResolver.resolve(PurchaseMessages.code2005(), JniLib.INSTANCE.getMsg(2005)), orderHolder, (DefaultConstructorMarker)null);
      }

      // Default-argument constructor: bit 1 drops the order holder
      public Result2005(PurchaseOrderHolder orderHolder, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? null : orderHolder);
      }
   }

   public static final class Result2007 extends PurchaseResult {
      public Result2007() {
         super(2007, MessageResolver.resolve(PurchaseMessages.code2007(), JniLib.INSTANCE.getMsg(2007)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2008 extends PurchaseResult {
      public Result2008() {
         super(2008, MessageResolver.resolve(PurchaseMessages.code2008(), JniLib.INSTANCE.getMsg(2008)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2009 extends PurchaseResult {
      public Result2009() {
         super(2009, MessageResolver.resolve(PurchaseMessages.code2009(), JniLib.INSTANCE.getMsg(2009)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2010 extends PurchaseResult {
      public Result2010() {
         super(2010, MessageResolver.resolve(PurchaseMessages.code2010(), JniLib.INSTANCE.getMsg(2010)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result2011 extends PurchaseResult {
      public Result2011() {
         super(2011, MessageResolver.resolve(PurchaseMessages.code2011(), JniLib.INSTANCE.getMsg(2011)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class Result1008 extends PurchaseResult {
      public Result1008(PurchaseOrderHolder orderHolder) {
         super(1008, MessageResolver.resolve(PurchaseMessages.code1008(), JniLib.INSTANCE.getMsg(1008)), orderHolder, (DefaultConstructorMarker)null);
      }

      // Default-argument constructor: bit 1 drops the order holder
      public Result1008(PurchaseOrderHolder orderHolder, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? null : orderHolder);
      }
   }

   public static final class Result3005 extends PurchaseResult {
      public Result3005() {
         super(3005, MessageResolver.resolve(PurchaseMessages.code3005(), JniLib.INSTANCE.getMsg(3005)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class ResultMinus1 extends PurchaseResult {
      public ResultMinus1(String msg) {
         // Unlike the other results, the message is stored exactly as the caller passes it, with
         // no resolver lookup.
         super(-1, msg, (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class ResultMinus2 extends PurchaseResult {
      public ResultMinus2() {
         super(-2, MessageResolver.resolve(PurchaseMessages.codeMinus2(), JniLib.INSTANCE.getMsg(-2)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class ResultMinus3 extends PurchaseResult {
      public ResultMinus3() {
         super(-3, MessageResolver.resolve(PurchaseMessages.codeMinus3(), JniLib.INSTANCE.getMsg(-3)), (PurchaseOrderHolder)null, 4, null);
      }
   }

   public static final class ResultMinus4 extends PurchaseResult {
      public ResultMinus4() {
         super(-4, MessageResolver.resolve(PurchaseMessages.codeMinus4(), JniLib.INSTANCE.getMsg(-4)), (PurchaseOrderHolder)null, 4, null);
      }
   }
}
