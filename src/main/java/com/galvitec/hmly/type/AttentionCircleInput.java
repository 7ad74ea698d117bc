/*
 * Immutable GraphQL input that carries one attention flag and a list of circle IDs. Its marshaller
 * writes them as a boolean field and a list of LONG custom scalars. Outside the package, instances
 * come only from Builder, whose build requires a non-null ID list. hashCode is computed once and
 * cached, and equals compares both fields.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * 多个圈子关注参数
 */
public final class AttentionCircleInput implements InputType {
  private final boolean attention;

  private final List<Object> circleIds;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so from outside the package Builder.build, which checks circleIds, is the
   * only way to create one.
   */
  AttentionCircleInput(boolean attention, List<Object> circleIds) {
    this.attention = attention;
    this.circleIds = circleIds;
  }

  /**
   * true关注，false取消关注
   */
  public boolean attention() {
    return this.attention;
  }

  /**
   * 圈子ID集合
   */
  public List<Object> circleIds() {
    return this.circleIds;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeBoolean("attention", attention);
        writer.writeList("circleIds", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            // Each ID is handed to the writer unconverted under the LONG custom type; an empty
            // list writes an empty list.
            for (Object $item : circleIds) {
              listItemWriter.writeCustom(CustomType.LONG, $item);
            }
          }
        });
      }
    };
  }

  @Override
  public int hashCode() {
    // Lazy cache: concurrent callers may each compute the hash, but they arrive at the same
    // number. For attention=true the first step gives 1000003 ^ 1231 = 1001100.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= Boolean.valueOf(attention).hashCode();
      h *= 1000003;
      // Uses List.hashCode, so lists with the same IDs in the same order hash alike.
      h ^= circleIds.hashCode();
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
    if (o instanceof AttentionCircleInput) {
      AttentionCircleInput that = (AttentionCircleInput) o;
      // List.equals compares element by element, so the same IDs in a different order are not
      // equal.
      return this.attention == that.attention
       && this.circleIds.equals(that.circleIds);
    }
    return false;
  }

  public static final class Builder {
    private boolean attention;

    private List<Object> circleIds;

    Builder() {
    }

    /**
     * true关注，false取消关注
     */
    public Builder attention(boolean attention) {
      this.attention = attention;
      return this;
    }

    /**
     * 圈子ID集合
     */
    public Builder circleIds(List<Object> circleIds) {
      this.circleIds = circleIds;
      return this;
    }

    public AttentionCircleInput build() {
      // Only circleIds is checked; attention stays false if it was never set.
      Utils.checkNotNull(circleIds, "circleIds == null");
      return new AttentionCircleInput(attention, circleIds);
    }
  }
}
