/*
 * Models a version requirement: the version it starts from, the raw proto body, a diagnostic
 * level, and an optional error code and message. Companion.create reads entry id from a
 * VersionTable and decodes its packed version with ApiVersion.Companion.decode. It then maps the
 * proto level to DiagnosticLevel and resolves the message index through the StringTable.
 * ApiVersion is a value type whose equality covers major, minor and patch.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VersionRequirement {
   public final ApiVersion version;
   public final ProtoRequirement.ProtoBody proto;
   public final DiagnosticLevel level;
   public final Integer errorCode;
   public final String message;
   public static final Companion Companion = new Companion(null);

   public VersionRequirement(ApiVersion version, ProtoRequirement.ProtoBody proto, DiagnosticLevel level, Integer errorCode, String message) {
      super();
      this.version = version;
      this.proto = proto;
      this.level = level;
      this.errorCode = errorCode;
      this.message = message;
   }

   public final ApiVersion getVersion() {
      return this.version;
   }

   public final ProtoRequirement.ProtoBody getProto() {
      return this.proto;
   }

   public final DiagnosticLevel getLevel() {
      return this.level;
   }

   public final Integer getErrorCode() {
      return this.errorCode;
   }

   public final String getMessage() {
      return this.message;
   }

   @Override
   public String toString() {
      // Error code and message are added only when present; e.g. version 1.4, code 42 and message
      // m give "since 1.4 <level> error 42: m".
      return "since " + this.version + ' ' + this.level
            + (this.errorCode != null ? " error " + this.errorCode.intValue() : "")
            + (this.message != null ? ": " + this.message : "");
   }

   public static final class ApiVersion {
      public final int major;
      public final int minor;
      public final int patch;
      public static final Companion Companion = new Companion(null);
      /**
       * 256 in every part is beyond what either packing in decode can yield (at most 255 per
       * part), so it never equals a decoded version.
       */
      public static final ApiVersion UNSPECIFIED = new ApiVersion(256, 256, 256);

      public ApiVersion(int major, int minor, int patch) {
         this.major = major;
         this.minor = minor;
         this.patch = patch;
      }

      public final int getMajor() {
         return this.major;
      }

      public final int getMinor() {
         return this.minor;
      }

      public final int getPatch() {
         return this.patch;
      }

      /**
       * A zero patch is left out: 1.4.0 prints as 1.4, while 1.4.2 stays 1.4.2.
       */
      public final String asString() {
         String result;
         if (this.getPatch() == 0) {
            result = new StringBuilder().append(this.getMajor()).append('.').append(this.getMinor()).toString();
         } else {
            result = new StringBuilder().append(this.getMajor()).append('.').append(this.getMinor()).append('.').append(this.getPatch()).toString();
         }

         return result;
      }

      @Override
      public String toString() {
         return this.asString();
      }

      @Override
      public int hashCode() {
         // Built from the same three fields equals compares, so equal versions hash alike.
         return (Integer.hashCode(this.major) * 31 + Integer.hashCode(this.minor)) * 31 + Integer.hashCode(this.patch);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof ApiVersion)) {
            return false;
         }
         ApiVersion that = (ApiVersion)other;
         if (this.major != that.major) {
            return false;
         }
         if (this.minor != that.minor) {
            return false;
         }
         return this.patch == that.patch;
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker constructorMarker) {
            this();
         }

         /**
          * fullVersion wins when both are given and has one byte per part: major in bits 0–7,
          * minor 8–15, patch 16–23, so 1 + 3·256 + 2·65536 = 131841 decodes to 1.3.2. The compact
          * form has 3 bits of major, then 4 bits of minor from bit 3 and 7 bits of patch from bit
          * 7, so 33 decodes to 1.4.0. With neither, UNSPECIFIED is returned.
          */
         public final ApiVersion decode(Integer compactVersion, Integer fullVersion) {
            if (fullVersion != null) {
               int packed = fullVersion.intValue();
               return new ApiVersion(packed & 255, packed >> 8 & 255, packed >> 16 & 255);
            } else if (compactVersion != null) {
               int packed = compactVersion.intValue();
               return new ApiVersion(packed & 7, packed >> 3 & 15, packed >> 7 & 127);
            } else {
               return ApiVersion.UNSPECIFIED;
            }
         }

         public Companion() {
         }
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Returns null when the table has no entry for id.
       */
      public final VersionRequirement create(int id, StringTable stringTable, VersionTable versionTable) {
         ProtoRequirement req = versionTable.get(id);
         if (req == null) {
            return null;
         }

         // Each optional field is passed only when its has-flag is set, so an absent field becomes
         // null rather than a default number.
         ApiVersion version = ApiVersion.Companion.decode(req.hasCompactVersion() ? Integer.valueOf(req.getCompactVersion()) : null, req.hasFullVersion() ? Integer.valueOf(req.getFullVersion()) : null);
         DiagnosticLevel level;
         switch (req.getLevel()) {
            case WARNING:
               level = DiagnosticLevel.WARNING;
               break;
            case ERROR:
               level = DiagnosticLevel.ERROR;
               break;
            case HIDDEN:
               level = DiagnosticLevel.HIDDEN;
               break;
            default:
               WhenBranches.throwNoMatch();
               return null;
         }

         Integer errorCode = req.hasErrorCode() ? Integer.valueOf(req.getErrorCode()) : null;
         String message = req.hasMessage() ? stringTable.getString(req.getMessage()) : null;
         // requireNonNull throws NullPointerException when the entry has no proto body.
         return new VersionRequirement(version, Objects.requireNonNull(req.getProtoBody()), level, errorCode, message);
      }

      public Companion() {
      }
   }
}
