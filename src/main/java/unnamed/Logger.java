/*
 * Builds framed, multi-line log messages and writes them to the Android log through Log.println.
 * The log method captures the current stack and picks the caller frame using the lazily created
 * LogConfig. It then assembles a header with the source file and thread name, the frames from
 * formatStackTrace, and one row per argument from formatArgs, which uses formatObject to render
 * each value. LogConfig is one shared instance created on first access, so changes to its fields
 * affect every later call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;

public final class Logger {
   /**
    * Kotlin's lazy runs createConfig on the first getValue and returns that same LogConfig
    * afterwards.
    */
   public static final kotlin.Lazy configDelegate = kotlin.LazyKt.lazy(Logger::createConfig);
   public static final Logger INSTANCE = new Logger();

   public static final LogConfig getConfig() {
      return (LogConfig)configDelegate.getValue();
   }

   public final void log(int priority, String tag, Object... args) {
      if (getConfig().isEnabled()) {
         // The Throwable is created here, so index 0 is this method and index 1 its direct caller.
         // The +2 below skips both, so with offset 0 a call through error selects the frame that
         // called error. An offset that pushes the index past the end of the trace throws
         // ArrayIndexOutOfBoundsException.
         StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
         int stackOffset = getConfig().getStackOffset() + 2;
         String threadName = Thread.currentThread().getName();
         String formattedArgs = formatArgs(Arrays.copyOf(args, args.length));
         StackTraceElement caller = stackTrace[stackOffset];

         String message = "FileName: " + sourceFileName(caller) + " , ThreadName: " + threadName + "\n" + "=====================================================================================" + '\n' + formatStackTrace(stackTrace, stackOffset) + "||===================================================================================" + '\n' + formattedArgs + "=====================================================================================" + '\n';
         Log.println(priority, tag, message);
      }
   }

   public static final void error(String tag, Object ... args) {
      INSTANCE.log(Log.ERROR, tag, Arrays.copyOf(args, args.length));
   }

   public final String formatArgs(Object... args) {
      if (args.length == 0) {
         return "";
      } else {
         StringBuilder sb = new StringBuilder();
         int index = 0;

         for(int count = args.length; index < count; ++index) {
            // Each argument gets its own row, so ("a", 3) yields "|| [0] a" and "|| [1] 3".
            sb.append("|| [").append(index).append("] ").append(INSTANCE.formatObject(args[index])).append("\n");
         }

         return sb.toString();
      }
   }

   public final String formatObject(Object object) {
      String text;
      // Arrays are matched per element type because Arrays.toString has one overload per primitive
      // array type. Object[] arrays print each element's own toString, so nested arrays are not
      // expanded.
      if (object == null) {
         text = "null";
      } else if (object instanceof String) {
         text = (String)object;
      } else if (object instanceof Throwable) {
         text = Log.getStackTraceString((Throwable)object);
      } else if (object instanceof Bitmap) {
         String description = object.toString();
         text = description + "{ width = " + ((Bitmap)object).getWidth() + " , height = " + ((Bitmap)object).getHeight() + " , isRecycled = " + ((Bitmap)object).isRecycled() + " , isMutable = " + ((Bitmap)object).isMutable() + " }";
      } else if (object instanceof Object[]) {
         text = Arrays.toString((Object[])object);
      } else if (object instanceof long[]) {
         text = Arrays.toString((long[])object);
      } else if (object instanceof int[]) {
         text = Arrays.toString((int[])object);
      } else if (object instanceof short[]) {
         text = Arrays.toString((short[])object);
      } else if (object instanceof byte[]) {
         text = Arrays.toString((byte[])object);
      } else if (object instanceof char[]) {
         text = Arrays.toString((char[])object);
      } else if (object instanceof boolean[]) {
         text = Arrays.toString((boolean[])object);
      } else if (object instanceof double[]) {
         text = Arrays.toString((double[])object);
      } else if (object instanceof float[]) {
         text = Arrays.toString((float[])object);
      } else {
         text = object.toString();
      }

      if (!kotlin.text.StringsKt.contains(text, '\n', false)) {
         return text;
      } else {
         // Indent continuation lines so multi-line values stay inside the log frame
         StringBuilder builder = new StringBuilder();
         Iterator iterator = kotlin.text.StringsKt.split(text, new String[]{"\n"}, false, 0).iterator();
         // The first line is kept as is and each later line gets the frame border as a prefix, so
         // "a\nb" becomes "a\n||     b".
         builder.append((String)iterator.next());

         while(iterator.hasNext()) {
            builder.append("\n||     ").append((String)iterator.next());
         }

         return builder.toString();
      }
   }

   public final String formatStackTrace(StackTraceElement[] stackTrace, int stackOffset) {
      // Depth 0 or less prints no frames and depth 1 prints only the caller frame. Larger depths
      // print up to that many frames from the caller outward, clipped at the end of the trace:
      // depth 3 at offset 2 in a 10-frame trace prints indices 2, 3 and 4.
      if (getConfig().getStackDepth() <= 0) {
         return "";
      } else if (getConfig().getStackDepth() == 1) {
         return "|| at " + stackTrace[stackOffset] + "\n";
      } else {
         StringBuilder sb = new StringBuilder();
         int endIndex = kotlin.ranges.RangesKt.coerceAtMost(stackTrace.length, stackOffset + getConfig().getStackDepth());
         int index = stackOffset;

         for(; index < endIndex; ++index) {
            sb.append("|| at ").append(stackTrace[index]).append("\n");
         }

         return sb.toString();
      }
   }

   public final String sourceFileName(StackTraceElement frame) {
      // Frames without file information return null here. The fallback takes the last element of
      // the split class name, cuts it at the first '$' so nested classes report their outer class,
      // and appends ".java".
      String fileName = frame.getFileName();
      if (fileName != null) {
         return fileName;
      } else {
         String qualifiedName = frame.getClassName();
         String[] parts = (String[])kotlin.text.StringsKt.split(qualifiedName, new String[]{"\\."}, false, 0).toArray(new String[0]);
         boolean isEmpty = parts.length == 0;
         String rawName = !isEmpty ? parts[parts.length - 1] : qualifiedName;
         int dollarIndex = kotlin.text.StringsKt.indexOf(rawName, '$', 0, false);
         String className = dollarIndex != -1 ? rawName.substring(0, dollarIndex) : rawName;
         return className + ".java";
      }
   }

   public static LogConfig createConfig() {
      return new LogConfig();
   }

   public static final class LogConfig {
      /**
       * Extra frames to skip beyond the logger's own; 0 selects the frame that called error.
       */
      public int stackOffset;
      public boolean enabled = true;
      /**
       * Number of frames formatStackTrace prints; defaults to 1.
       */
      public int stackDepth = 1;

      public final boolean isEnabled() {
         return this.enabled;
      }

      public final int getStackDepth() {
         return this.stackDepth;
      }

      public final int getStackOffset() {
         return this.stackOffset;
      }

      public final void setEnabled(boolean enabled) {
         this.enabled = enabled;
      }

      public final void setStackOffset(int stackOffset) {
         this.stackOffset = stackOffset;
      }
   }
}
