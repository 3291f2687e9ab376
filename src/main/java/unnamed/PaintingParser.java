/*
 * Turns JSON painting text into a PaintingDocument, or into just its canvas size, returning null
 * instead of throwing when any part is missing, mistyped or invalid. parseWith checks
 * schemaVersion 1 and type "painting". It then reads the size, background, clear color, every
 * stroke and an optional draft stroke through the small typed getters and the nested parsers for
 * backgrounds, strokes, brushes and image sources. Round brushes are looked up in a
 * PaintingRegistry, and parse uses defaultRegistry. Exceptions during a parse, malformed JSON
 * included, are caught and become null.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.IntSize;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PaintingParser {
   /**
    * Shared parser; parseStroke reads each point's fields through it rather than through this.
    */
   public static final PaintingParser instance;
   /**
    * Registry used by parse; it is built once when the class loads.
    */
   public static final PaintingRegistry defaultRegistry;
   public static final int stable;

   static {
      instance = new PaintingParser();
      defaultRegistry = new PaintingRegistry(new PaintingCatalog());
      stable = 8;
   }

   public PaintingParser() {
   }

   /**
    * Gives the value at key as a JSON array. The result is null when the key is absent or when
    * getJsonArray throws because the value is not an array.
    */
   public final JsonArray parseSource(JsonObject json, String key) {
      JsonElement value = json.get(key);
      JsonArray array = null;
      Object success = null;
      if (value != null) {
         Object result;
         try {
            result = JsonElementKt.getJsonArray(value);
         } catch (Throwable e) {
            result = null;
         }

         if (result != null) {
            success = result;
         }

         array = (JsonArray) success;
      }

      return array;
   }

   /**
    * Uses defaultRegistry, with the same null-on-failure contract as parseWith.
    */
   public final PaintingDocument parse(String json) {
      return parseWith(json, defaultRegistry);
   }

   /**
    * The first missing or invalid field gives null. Checks run in this order: schemaVersion, type,
    * size, size rules, background, clearColorArgb, strokes, draftStroke.
    */
   public final PaintingDocument parseWith(String json, PaintingRegistry registry) {
      Object result;
      try {
         // Malformed text or a non-object root throws here, and the outer catch turns that into
         // null.
         JsonObject root = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json));
         Integer schemaVersion = getInt(root, "schemaVersion");
         if (schemaVersion == null || schemaVersion.intValue() != 1) {
            return null;
         }

         if (!Intrinsics.areEqual(getString(root, "type"), "painting")) {
            return null;
         }

         JsonObject sizeObject = getObject(root, "size");
         if (sizeObject == null) {
            return null;
         }

         IntSize size = parseIntSize(sizeObject);
         if (size == null) {
            return null;
         }

         // Width sits in the high 32 bits and height in the low 32, as parseIntSize packs them.
         // Both go to CanvasSizeRules before anything else is parsed; for example, 800 by 600
         // splits back into 800 and 600.
         long canvasSize = size.getPackedValue();
         if (!CanvasSizeRules.INSTANCE.isValid((int) (canvasSize >> 32), (int) canvasSize)) {
            return null;
         }

         JsonObject backgroundObject = getObject(root, "background");
         if (backgroundObject == null) {
            return null;
         }

         Background background = parseBackground(backgroundObject);
         if (background == null) {
            return null;
         }

         Integer clearColorArgb = getInt(root, "clearColorArgb");
         if (clearColorArgb == null) {
            return null;
         }

         // The int is read as 32-bit ARGB, so -16777216 gives opaque black.
         long clearColor = ColorKt.Color(clearColorArgb.intValue());
         Iterable strokeValues = parseSource(root, "strokes");
         if (strokeValues == null) {
            return null;
         }

         // Presized from the array length; strokes keep their JSON order.
         ArrayList strokes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(strokeValues, 10));
         for (JsonElement strokeValue : (Iterable<JsonElement>) strokeValues) {
            JsonObject strokeObject = asObject(strokeValue);
            if (strokeObject != null) {
               PathStroke stroke = parseStroke(strokeObject, registry);
               if (stroke != null) {
                  strokes.add(stroke);
                  continue;
               }
            }

            // A non-object element, or any stroke that fails to parse, rejects the whole document
            // rather than skipping that stroke.
            return null;
         }

         // draftStroke is optional: a missing or non-object value gives null. A present object
         // that fails to parse still rejects the document.
         JsonObject draftObject = getObject(root, "draftStroke");
         PathStroke draftStroke;
         if (draftObject != null) {
            draftStroke = parseStroke(draftObject, registry);
         } else {
            draftStroke = null;
         }

         if (draftObject != null && draftStroke == null) {
            return null;
         }

         result = PaintingParserSupport.document(canvasSize, background, clearColor, strokes, draftStroke);
      } catch (Throwable e) {
         result = null;
      }

      return (PaintingDocument) result;
   }

   /**
    * Null for a missing key or a non-primitive value; a JSON null literal also gives null through
    * getContentOrNull.
    */
   public final String getString(JsonObject json, String key) {
      JsonElement value = (JsonElement) json.get(key);
      if (value != null) {
         JsonPrimitive literal = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
         if (literal != null) {
            return JsonElementKt.getContentOrNull(literal);
         }
      }

      return null;
   }

   /**
    * Same lookup as getString. A primitive that is not a number, such as "abc", gives null.
    */
   public final Float getFloat(JsonObject json, String key) {
      JsonElement value = (JsonElement) json.get(key);
      if (value != null) {
         JsonPrimitive literal = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
         if (literal != null) {
            return JsonElementKt.getFloatOrNull(literal);
         }
      }

      return null;
   }

   /**
    * Same lookup as getString, giving null when the primitive cannot be read as an int.
    */
   public final Integer getInt(JsonObject json, String key) {
      JsonElement value = (JsonElement) json.get(key);
      if (value != null) {
         JsonPrimitive literal = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
         if (literal != null) {
            return JsonElementKt.getIntOrNull(literal);
         }
      }

      return null;
   }

   /**
    * Same lookup as getString, read as a long.
    */
   public final Long getLong(JsonObject json, String key) {
      JsonElement value = (JsonElement) json.get(key);
      if (value != null) {
         JsonPrimitive literal = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
         if (literal != null) {
            return JsonElementKt.getLongOrNull(literal);
         }
      }

      return null;
   }

   /**
    * Null when the key is absent or its value is not a JSON object.
    */
   public final JsonObject getObject(JsonObject json, String key) {
      JsonElement value = (JsonElement) json.get(key);
      if (value != null) {
         return asObject(value);
      }

      return null;
   }

   public final JsonObject asObject(JsonElement value) {
      if (value instanceof JsonObject) {
         return (JsonObject) value;
      }

      return null;
   }

   /**
    * Runs only the header checks and the size read of parseWith. It skips the CanvasSizeRules
    * check and the rest of the document.
    */
   public final IntSize parseCanvasSize(String json) {
      Object result;
      try {
         JsonObject root = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json));
         Integer schemaVersion = getInt(root, "schemaVersion");
         if (schemaVersion == null || schemaVersion.intValue() != 1) {
            return null;
         }

         if (!Intrinsics.areEqual(getString(root, "type"), "painting")) {
            return null;
         }

         JsonObject sizeObject = getObject(root, "size");
         result = sizeObject != null ? parseIntSize(sizeObject) : null;
      } catch (Throwable e) {
         result = null;
      }

      return (IntSize) result;
   }

   /**
    * Both width and height must be present and readable as ints; otherwise the result is null.
    */
   public final IntSize parseIntSize(JsonObject json) {
      Integer width = getInt(json, "width");
      if (width != null) {
         int widthValue = width;
         Integer height = getInt(json, "height");
         // Height is masked to 32 bits so a negative value cannot spill into the width bits; width
         // 2 and height 3 pack to 0x0000000200000003.
         if (height != null) {
            // Width in the high 32 bits, height in the low 32 bits.
            return ValueClassInterop.boxIntSize(ValueClassInterop.intSize(height.intValue() & 0xffffffffL
                    | (long) widthValue << 32));
         }
      }

      return null;
   }

   /**
    * A missing or blank id gives null, and so does any type other than "pattern" or "round".
    */
   public final PaintTool parseStrokeBrush(JsonObject json, PaintingRegistry registry) {
      String id = this.getString(json, "id");
      if (id != null) {
         if (StringsKt.isBlank(id)) {
            id = null;
         }

         if (id != null) {
            String type = this.getString(json, "type");
            // A pattern needs a parsable image source plus size and spacing floats; if any one is
            // missing, the result is null.
            if (Intrinsics.areEqual(type, "pattern")) {
               JsonObject sourceObject = this.getObject(json, "source");
               if (sourceObject != null) {
                  ImageSource source = this.parseImageSource(sourceObject);
                  if (source != null) {
                     Float size = this.getFloat(json, "size");
                     if (size != null) {
                        float sizeValue = size;
                        Float spacing = this.getFloat(json, "spacing");
                        if (spacing != null) {
                           float spacingValue = spacing;
                           return new PaintTool.Shape(id, source, sizeValue, spacingValue);
                        }
                     }
                  }
               }

               return null;
            }

            if (Intrinsics.areEqual(type, "round")) {
               // Prefers the registry preset for this id and falls back to a plain Round that
               // carries only the id.
               PaintTool.PaintToolItem preset = registry.find(id);
               return preset == null ? new PaintTool.Round(id) : preset;
            }
         }
      }

      return null;
   }

   /**
    * Recognizes linearGradient, image and solid. Each needs its own fields, and groupId is
    * optional for the first two.
    */
   public final Background parseBackground(JsonObject json) {
      String type = this.getString(json, "type");
      if (type != null) {
         // Switches on the hash code, and each case confirms the exact string, so an unknown type
         // that shares a hash still ends at null.
         switch(type.hashCode()) {
            case -916589195:
               if (type.equals("linearGradient")) {
                  Integer startColorArgb = this.getInt(json, "startColorArgb");
                  if (startColorArgb != null) {
                     long startColor = ColorKt.Color(startColorArgb.intValue());
                     Integer endColorArgb = this.getInt(json, "endColorArgb");
                     if (endColorArgb != null) {
                        return PaintingParserSupport.linearGradient(startColor, ColorKt.Color(endColorArgb.intValue()), this.getString(json, "groupId"));
                     }
                  }
               }
               // A linearGradient missing either color breaks out to the final null.
               break;
            case 100313435:
               if (type.equals("image")) {
                  JsonObject sourceObject = this.getObject(json, "source");
                  if (sourceObject != null) {
                     ImageSource source = this.parseImageSource(sourceObject);
                     if (source != null) {
                        return new Background.Image(source, this.getString(json, "groupId"));
                     }
                  }

                  return null;
               }
               break;
            case 109618859:
               if (type.equals("solid")) {
                  Integer colorArgb = this.getInt(json, "colorArgb");
                  if (colorArgb != null) {
                     return PaintingParserSupport.solid(ColorKt.Color(colorArgb.intValue()));
                  }

                  return null;
               }
         }
      }

      return null;
   }

   /**
    * Requires id, tool, colorArgb, colorMode, strokeWidth, brush and points in that order; the
    * first one missing or invalid gives null.
    */
   public final PathStroke parseStroke(JsonObject json, PaintingRegistry registry) {
      Long id = this.getLong(json, "id");
      if (id != null) {
         long idValue = id;
         String toolName = this.getString(json, "tool");
         Enum toolValue;
         if (toolName != null) {
            Object result;
            try {
               // valueOf is case-sensitive and throws for a name matching no constant; the catch
               // turns that into null.
               result = PathKind.valueOf(toolName);
            } catch (Throwable e) {
               result = null;
            }

            toolValue = (Enum) result;
         } else {
            toolValue = null;
         }

         PathKind tool = (PathKind) toolValue;
         if (tool == null) {
            return null;
         }

         Integer colorArgb = this.getInt(json, "colorArgb");
         if (colorArgb != null) {
            long color = ColorKt.Color(colorArgb.intValue());
            String colorModeName = this.getString(json, "colorMode");
            Enum colorModeValue;
            if (colorModeName != null) {
               Object result;
               try {
                  // Same lookup as for tool: an unknown or wrongly cased name gives null.
                  result = ColorMode.valueOf(colorModeName);
               } catch (Throwable e) {
                  result = null;
               }

               colorModeValue = (Enum) result;
            } else {
               colorModeValue = null;
            }

            ColorMode colorMode = (ColorMode) colorModeValue;
            if (colorMode == null) {
               return null;
            }

            Float strokeWidth = this.getFloat(json, "strokeWidth");
            if (strokeWidth != null) {
               float strokeWidthValue = strokeWidth;
               JsonObject brushObject = this.getObject(json, "brush");
               if (brushObject != null) {
                  PaintTool brush = this.parseStrokeBrush(brushObject, registry);
                  if (brush != null) {
                     // Each point must be an object with float x and y, and one bad point rejects
                     // the whole stroke.
                     Iterable pointValues = this.parseSource(json, "points");
                     if (pointValues != null) {
                        ArrayList points = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointValues, 10));
                        for (JsonElement pointValue : (Iterable<JsonElement>) pointValues) {
                           PaintingParser parser = instance;
                           JsonObject pointObject = parser.asObject(pointValue);
                           if (pointObject == null) {
                              return null;
                           }

                           Float x = parser.getFloat(pointObject, "x");
                           if (x != null) {
                              float xValue = x;
                              Float y = parser.getFloat(pointObject, "y");
                              if (y != null) {
                                 float yValue = y;
                                 // Packs the raw float bits, x high and y low, the same layout
                                 // PathResampler unpacks. y is masked so its sign bit stays out of
                                 // x; (1.0, 2.0) packs as 0x3F80000040000000.
                                 long xBits = Float.floatToRawIntBits(xValue);
                                 points.add(ValueClassInterop.boxOffset(ValueClassInterop.offset(Float.floatToRawIntBits(yValue)
                                         & 0xffffffffL | xBits << 32)));
                                 continue;
                              }
                           }

                           return null;
                        }

                        // Points keep their JSON order, and the 1.0f here is the same for every
                        // stroke read.
                        return PathStroke.of(idValue, tool, points, color, colorMode, strokeWidthValue, 1.0f, brush);
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Maps the memory, drawable, uri and file types to ImageSource kinds. A missing or blank string
    * field, a zero resId or an unknown type gives null.
    */
   public final ImageSource parseImageSource(JsonObject json) {
      String type = this.getString(json, "type");
      if (type != null) {
         switch (type) {
            case "memory":
               {
                  String cacheKey = this.getString(json, "cacheKey");
                  if (cacheKey != null) {
                     if (StringsKt.isBlank(cacheKey)) {
                        cacheKey = null;
                     }

                     if (cacheKey == null) {
                        break;
                     }

                     return new ImageSource.Key(cacheKey);
                  }
                  break;
               }
            case "drawable":
               {
                  Integer resId = this.getInt(json, "resId");
                  if (resId != null) {
                     // A resId of 0 is treated as absent.
                     if (resId.intValue() == 0) {
                        resId = null;
                     }

                     if (resId != null) {
                        int resIdValue = resId;
                        return new ImageSource.Resource(resIdValue);
                     }
                  }
                  return null;
               }
            case "uri":
               {
                  String uri = this.getString(json, "uri");
                  if (uri != null) {
                     if (StringsKt.isBlank(uri)) {
                        uri = null;
                     }

                     if (uri != null) {
                        // Any non-blank text is handed to Uri.parse as it is.
                        return new ImageSource.Uri(Objects.requireNonNull(Uri.parse(uri)));
                     }
                  }
                  return null;
               }
            case "file":
               {
                  String path = this.getString(json, "path");
                  if (path != null) {
                     if (StringsKt.isBlank(path)) {
                        path = null;
                     }

                     if (path != null) {
                        return new ImageSource.FilePath(path);
                     }
                  }
                  return null;
               }
            default:
               break;
         }
      }

      return null;
   }
}
