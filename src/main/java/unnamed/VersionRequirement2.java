/*
 * Mutable metadata holder for a version requirement. Kind, level and version are required. Error
 * code and message are optional and have setters only.
 */
package unnamed;

public final class VersionRequirement2 {
   public VersionRequirementKind kind;
   public VersionRequirementLevel level;
   public VersionInfo version;
   public Integer errorCode;
   public String message;

   public final VersionRequirementKind getKind() {
      VersionRequirementKind kind = this.kind;
      // When the field is unset, its name goes to os2.o before the field is returned. The level
      // and version getters follow the same pattern.
      if (kind == null) {
         os2.o("kind");
      }

      return kind;
   }

   public final void setKind(VersionRequirementKind kind) {
      this.kind = kind;
   }

   public final VersionRequirementLevel getLevel() {
      VersionRequirementLevel level = this.level;
      if (level == null) {
         os2.o("level");
      }

      return level;
   }

   public final void setLevel(VersionRequirementLevel level) {
      this.level = level;
   }

   public final VersionInfo getVersion() {
      VersionInfo version = this.version;
      if (version == null) {
         os2.o("version");
      }

      return version;
   }

   public final void setVersion(VersionInfo version) {
      this.version = version;
   }

   public final void setErrorCode(Integer errorCode) {
      this.errorCode = errorCode;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   @Override
   public String toString() {
      // Reads the required fields through their getters, so an unset one also reaches os2.o here.
      return "KmVersionRequirement(kind=" + this.getKind() + ", level=" + this.getLevel() + ", version=" + this.getVersion() + ", errorCode=" + this.errorCode + ", message=" + this.message + ")";
   }
}
