/*
 * Wraps the single required id for a like action as a GraphQL input object. build() rejects a
 * missing id, so the marshaller always writes mtId as the LONG custom scalar. equals and hashCode
 * rest on the id's own equality and hash, and the hash is cached after the first call.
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
 * 点赞
 */
public final class TrendsLikeInput implements InputType {
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  private final @NotNull Object mtId;

  TrendsLikeInput(@NotNull Object mtId) {
    this.mtId = mtId;
  }

  /**
   * 朋友圈ＩＤ
   */
  public @NotNull Object mtId() {
    return this.mtId;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // No defined check is needed, because the id is required and guaranteed non-null by
        // build().
        writer.writeCustom("mtId", CustomType.LONG, mtId);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // With a single field the hash is 1000003 ^ mtId.hashCode(); an id whose hash is 0, for
      // example, gives 1000003.
      h ^= mtId.hashCode();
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
    if (o instanceof TrendsLikeInput) {
      TrendsLikeInput that = (TrendsLikeInput) o;
      return this.mtId.equals(that.mtId);
    }
    return false;
  }

  public static final class Builder {
    private @Nullable Object mtId;

    Builder() {
    }

    /**
     * 朋友圈ＩＤ
     */
    public @NotNull Builder mtId(@NotNull Object mtId) {
      this.mtId = mtId;
      return this;
    }

    public @NotNull TrendsLikeInput build() {
      // Fails with the message "mtId == null" when the setter was never called or was given null.
      Utils.checkNotNull(mtId, "mtId == null");
      return new TrendsLikeInput(mtId);
    }
  }
}
