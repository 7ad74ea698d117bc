/*
 * Describes one file, by type, storage key, size and name, as a GraphQL input object in which all
 * four fields are required. The Builder's build() rejects a missing type, key or name, while size
 * is a double that defaults to 0.0. The marshaller writes all four fields on every call. equals
 * compares size by its bit pattern and hashCode uses Double's hash of the same value, which keeps
 * the two consistent, and the hash is cached after the first call.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JavaBean入参对象
 */
public final class SysFileInputInput implements InputType {
  /**
   * Set after the first hashCode. Because every field is final, a race between threads only
   * recomputes the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  private final @NotNull SysFileType type;

  private final @NotNull String key;

  private final double size;

  private final @NotNull String name;

  SysFileInputInput(@NotNull SysFileType type, @NotNull String key, double size,
      @NotNull String name) {
    this.type = type;
    this.key = key;
    this.size = size;
    this.name = name;
  }

  /**
   * 附件类型：FILE、IMAGE、VIDEO
   */
  public @NotNull SysFileType type() {
    return this.type;
  }

  /**
   * 云空间中的路径
   */
  public @NotNull String key() {
    return this.key;
  }

  /**
   * 文件大小
   */
  public double size() {
    return this.size;
  }

  /**
   * 文件名称
   */
  public @NotNull String name() {
    return this.name;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // The enum is sent as its rawValue string; no null guard is needed, because build()
        // requires a type.
        writer.writeString("type", type.rawValue());
        writer.writeString("key", key);
        // size is always written, so a Builder that never set it sends 0.0.
        writer.writeDouble("size", size);
        writer.writeString("name", name);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      // Double's hash comes from the same bit pattern that equals compares, so values that equals
      // treats as equal also hash equally.
      h ^= Double.valueOf(size).hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SysFileInputInput) {
      SysFileInputInput that = (SysFileInputInput) o;
      return this.type.equals(that.type)
       && this.key.equals(that.key)
       && Double.doubleToLongBits(this.size) == Double.doubleToLongBits(that.size)
       && this.name.equals(that.name);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Nullable here only until build() checks it; the same holds for key and name.
     */
    private @Nullable SysFileType type;

    private @Nullable String key;

    private double size;

    private @Nullable String name;

    Builder() {
    }

    /**
     * 附件类型：FILE、IMAGE、VIDEO
     */
    public @NotNull Builder type(@NotNull SysFileType type) {
      this.type = type;
      return this;
    }

    /**
     * 云空间中的路径
     */
    public @NotNull Builder key(@NotNull String key) {
      this.key = key;
      return this;
    }

    /**
     * 文件大小
     */
    public @NotNull Builder size(double size) {
      this.size = size;
      return this;
    }

    /**
     * 文件名称
     */
    public @NotNull Builder name(@NotNull String name) {
      this.name = name;
      return this;
    }

    public @NotNull SysFileInputInput build() {
      // Each check fails with its own message, such as "key == null", when that setter was never
      // called or was given null. size is not checked.
      Utils.checkNotNull(type, "type == null");
      Utils.checkNotNull(key, "key == null");
      Utils.checkNotNull(name, "name == null");
      return new SysFileInputInput(type, key, size, name);
    }
  }
}
