/*
 * Holds a user's integer counts and user id from a GraphQL response as an immutable value, with
 * the fragment text that selects them. Mapper.map reads every field from a ResponseReader in
 * $responseFields order and calls the constructor; marshaller() writes them back to a
 * ResponseWriter in that same order. There are no nested objects, so both reading and writing are
 * flat. toString and hashCode are computed on first use and cached, which relies on the fields
 * being final.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CustomType;

import java.util.Collections;

public class FragUserSateStats implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment FragUserSateStats on UserSateStats {\n"
      + "  __typename\n"
      + "  attentionCircles\n"
      + "  attentions\n"
      + "  followers\n"
      + "  likes\n"
      + "  moments\n"
      + "  replies\n"
      + "  userId\n"
      + "}";

  /**
   * Entries are addressed by index in marshaller() and Mapper.map, and index 7 is cast to
   * ResponseField.CustomTypeField, so the order must stay fixed. Only __typename is non-optional;
   * each count may be null.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("attentionCircles", "attentionCircles", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("attentions", "attentions", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("followers", "followers", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("likes", "likes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("moments", "moments", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("replies", "replies", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Counts are boxed Integer so a missing or null response value stays null instead of becoming 0.
   */
  final Integer attentionCircles;

  final Integer attentions;

  final Integer followers;

  final Integer likes;

  final Integer moments;

  final Integer replies;

  /**
   * userId holds whatever object the CustomType.LONG adapter produces, hence Object.
   */
  final Object userId;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragUserSateStats(String __typename, Integer attentionCircles, Integer attentions,
      Integer followers, Integer likes, Integer moments, Integer replies, Object userId) {
    // Rejects a null __typename; equals and hashCode dereference it without a check.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.attentionCircles = attentionCircles;
    this.attentions = attentions;
    this.followers = followers;
    this.likes = likes;
    this.moments = moments;
    this.replies = replies;
    this.userId = userId;
  }

  public String __typename() {
    return this.__typename;
  }

  public Integer attentionCircles() {
    return this.attentionCircles;
  }

  public Integer attentions() {
    return this.attentions;
  }

  public Integer followers() {
    return this.followers;
  }

  public Integer likes() {
    return this.likes;
  }

  public Integer moments() {
    return this.moments;
  }

  public Integer replies() {
    return this.replies;
  }

  public Object userId() {
    return this.userId;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(FragUserSateStats.$responseFields[0], FragUserSateStats.this.__typename);
        // Null counts are passed through to the writer as null, not replaced by 0.
        writer.writeInt(FragUserSateStats.$responseFields[1], FragUserSateStats.this.attentionCircles);
        writer.writeInt(FragUserSateStats.$responseFields[2], FragUserSateStats.this.attentions);
        writer.writeInt(FragUserSateStats.$responseFields[3], FragUserSateStats.this.followers);
        writer.writeInt(FragUserSateStats.$responseFields[4], FragUserSateStats.this.likes);
        writer.writeInt(FragUserSateStats.$responseFields[5], FragUserSateStats.this.moments);
        writer.writeInt(FragUserSateStats.$responseFields[6], FragUserSateStats.this.replies);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserSateStats.$responseFields[7], FragUserSateStats.this.userId);
      }
    };
  }

  public String toString() {
    // Computed once; concurrent first calls may each build it but produce the same text.
    if (this.$toString == null)
      this.$toString = "FragUserSateStats{__typename=" + this.__typename + ", attentionCircles=" + this.attentionCircles + ", attentions=" + this.attentions + ", followers=" + this.followers + ", likes=" + this.likes + ", moments=" + this.moments + ", replies=" + this.replies + ", userId=" + this.userId + "}";
    return this.$toString;
  }

  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof FragUserSateStats) {
      FragUserSateStats that = (FragUserSateStats)o;
      // Null-safe per field: two nulls match, a null and a value do not, so a count of 0 never
      // equals an absent count.
      return (this.__typename.equals(that.__typename) && (this.attentionCircles == null ? that.attentionCircles == null : this.attentionCircles.equals(that.attentionCircles)) && (this.attentions == null ? that.attentions == null : this.attentions.equals(that.attentions)) && (this.followers == null ? that.followers == null : this.followers.equals(that.followers)) && (this.likes == null ? that.likes == null : this.likes.equals(that.likes)) && (this.moments == null ? that.moments == null : this.moments.equals(that.moments)) && (this.replies == null ? that.replies == null : this.replies.equals(that.replies)) && (this.userId == null ? that.userId == null : this.userId.equals(that.userId)));
    } 
    return false;
  }

  public int hashCode() {
    // Each of the eight fields is folded in as h = h * 1000003 ^ fieldHash with null as 0 and int
    // overflow wrapping. An Integer's hash is its value, so a null count and a count of 0
    // contribute the same here, while equals still tells them apart.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (this.attentionCircles == null) ? 0 : this.attentionCircles.hashCode();
      h *= 1000003;
      h ^= (this.attentions == null) ? 0 : this.attentions.hashCode();
      h *= 1000003;
      h ^= (this.followers == null) ? 0 : this.followers.hashCode();
      h *= 1000003;
      h ^= (this.likes == null) ? 0 : this.likes.hashCode();
      h *= 1000003;
      h ^= (this.moments == null) ? 0 : this.moments.hashCode();
      h *= 1000003;
      h ^= (this.replies == null) ? 0 : this.replies.hashCode();
      h *= 1000003;
      h ^= (this.userId == null) ? 0 : this.userId.hashCode();
      this.$hashCode = h;
      // The flag is set after $hashCode is stored, so a reader that sees true also sees the hash.
      this.$hashCodeMemoized = true;
    } 
    return this.$hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragUserSateStats> {
    public FragUserSateStats map(ResponseReader reader) {
      String __typename = reader.readString(FragUserSateStats.$responseFields[0]);
      Integer attentionCircles = reader.readInt(FragUserSateStats.$responseFields[1]);
      Integer attentions = reader.readInt(FragUserSateStats.$responseFields[2]);
      Integer followers = reader.readInt(FragUserSateStats.$responseFields[3]);
      Integer likes = reader.readInt(FragUserSateStats.$responseFields[4]);
      Integer moments = reader.readInt(FragUserSateStats.$responseFields[5]);
      Integer replies = reader.readInt(FragUserSateStats.$responseFields[6]);
      // userId is converted through the custom-type adapter for CustomType.LONG before
      // construction.
      Object userId = reader.readCustomType((ResponseField.CustomTypeField)FragUserSateStats.$responseFields[7]);
      // Arguments follow the constructor's parameter order, which matches the table order.
      return new FragUserSateStats(__typename, attentionCircles, attentions, followers, likes, moments, replies, userId);
    }
  }
}
