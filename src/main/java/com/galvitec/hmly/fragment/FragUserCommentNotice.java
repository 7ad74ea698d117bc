/*
 * Holds one UserCommentNotice result shaped by FRAGMENT_DEFINITION and converts it to and from
 * Apollo's response reader and writer. The outer Mapper reads seventeen fields in the index order
 * of $responseFields. It hands the four nested objects to the Comment, MomentTrends, ParentComment
 * and RefUser mappers. Each of those reads __typename and then lets a fragment mapper, wrapped in
 * a Fragments holder, read the rest of the same object. marshaller() writes the same indexes back
 * out, recursing into the nested marshallers. Every field is final, and toString and hashCode
 * cache their first result in transient volatile fields.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CommentType;
import com.galvitec.hmly.type.CustomType;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragUserCommentNotice implements GraphqlFragment {
    /**
     * GraphQL text of the selection this class models. Each nested selection spreads another
     * fragment (FragComment, FragMomentTrends, FragmrUser), and GraphQL requires every spread
     * fragment to be defined in the same request, so a query using this fragment must also carry
     * those definitions. The field order here matches $responseFields.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FragUserCommentNotice on UserCommentNotice {\n"
            + "  __typename\n"
            + "  comment {\n"
            + "    __typename\n"
            + "    ...FragComment\n"
            + "  }\n"
            + "  commentId\n"
            + "  commentType\n"
            + "  content\n"
            + "  creatAt\n"
            + "  isRead\n"
            + "  id\n"
            + "  modifyAt\n"
            + "  momentTrends {\n"
            + "    __typename\n"
            + "    ...FragMomentTrends\n"
            + "  }\n"
            + "  mtId\n"
            + "  parentComment {\n"
            + "    __typename\n"
            + "    ...FragComment\n"
            + "  }\n"
            + "  parentCommentId\n"
            + "  refUser {\n"
            + "    __typename\n"
            + "    ...FragmrUser\n"
            + "  }\n"
            + "  refUserId\n"
            + "  title\n"
            + "  userId\n"
            + "}";
    
    /**
     * Index table shared by Mapper.map and marshaller(): position i is read and written for the
     * same field in both, so inserting or reordering an entry means updating every numeric index
     * below. The arguments are response name, field name, no arguments, the optional flag and no
     * conditions; only __typename is non-optional. Id fields use CustomType.LONG and the two
     * timestamps use CustomType.LOCALDATETIME. commentType is declared as a plain string and
     * converted to its enum separately.
     */
    final static ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("comment", "comment", null, true, Collections.emptyList()),
            ResponseField.forCustomType("commentId", "commentId", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forString("commentType", "commentType", null, true, Collections.emptyList()),
            ResponseField.forString("content", "content", null, true, Collections.emptyList()),
            ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.emptyList()),
            ResponseField.forBoolean("isRead", "isRead", null, true, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.emptyList()),
            ResponseField.forObject("momentTrends", "momentTrends", null, true, Collections.emptyList()),
            ResponseField.forCustomType("mtId", "mtId", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forObject("parentComment", "parentComment", null, true, Collections.emptyList()),
            ResponseField.forCustomType("parentCommentId", "parentCommentId", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forObject("refUser", "refUser", null, true, Collections.emptyList()),
            ResponseField.forCustomType("refUserId", "refUserId", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.emptyList())
    };
    
    /**
     * Never null, because the constructor rejects null; this lets equals and hashCode call methods
     * on it without a check.
     */
    final String __typename;
    
    /**
     * Nested object that may be null; when present, its own __typename and fragments are non-null.
     */
    final Comment comment;
    
    /**
     * Value from a CustomType.LONG field, kept as Object, so callers cast it to whatever class the
     * custom type handling produced. id, mtId, parentCommentId, refUserId and userId follow the
     * same pattern.
     */
    final Object commentId;
    
    /**
     * Enum form of a field that travels as a string: Mapper.map builds it from the raw text, and
     * marshaller() turns it back with rawValue().
     */
    final CommentType commentType;
    
    final String content;
    
    /**
     * Value from a CustomType.LOCALDATETIME field, kept as Object; modifyAt is handled the same
     * way.
     */
    final Object creatAt;
    
    /**
     * Boxed, so an absent or null value stays distinct from false.
     */
    final Boolean isRead;
    
    final Object id;
    
    final Object modifyAt;
    
    final MomentTrends momentTrends;
    
    final Object mtId;
    
    final ParentComment parentComment;
    
    final Object parentCommentId;
    
    final RefUser refUser;
    
    final Object refUserId;
    
    final String title;
    
    final Object userId;
    
    /**
     * Cached toString text, where null means not yet built. transient keeps it out of any
     * serialized form, and volatile makes a string stored by one thread visible to others.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    /**
     * A separate flag is used, rather than testing $hashCode against zero, so that a real hash of
     * 0 is still cached and not recomputed each call.
     */
    private transient volatile boolean $hashCodeMemoized;
    
    /**
     * Stores each argument as given; only __typename is checked, and Utils.checkNotNull throws
     * NullPointerException with the message "__typename == null". The parameter order is the
     * $responseFields order, and Mapper.map passes its values in the same order.
     */
    public FragUserCommentNotice(@NotNull String __typename, @Nullable Comment comment,
                                 @Nullable Object commentId, @Nullable CommentType commentType,
                                 @Nullable String content, @Nullable Object creatAt,
                                 @Nullable Boolean isRead, @Nullable Object id,
                                 @Nullable Object modifyAt, @Nullable MomentTrends momentTrends,
                                 @Nullable Object mtId, @Nullable ParentComment parentComment,
                                 @Nullable Object parentCommentId, @Nullable RefUser refUser,
                                 @Nullable Object refUserId, @Nullable String title,
                                 @Nullable Object userId) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.comment = comment;
        this.commentId = commentId;
        this.commentType = commentType;
        this.content = content;
        this.creatAt = creatAt;
        this.isRead = isRead;
        this.id = id;
        this.modifyAt = modifyAt;
        this.momentTrends = momentTrends;
        this.mtId = mtId;
        this.parentComment = parentComment;
        this.parentCommentId = parentCommentId;
        this.refUser = refUser;
        this.refUserId = refUserId;
        this.title = title;
        this.userId = userId;
    }
    
    /**
     * The accessors return the stored references; every field is final, so repeated calls give the
     * same reference.
     */
    @NotNull
    public String __typename() {
        return this.__typename;
    }
    
    @Nullable
    public Comment comment() {
        return this.comment;
    }
    
    /**
     * Raw custom-type value, whose runtime class depends on how CustomType.LONG is mapped.
     */
    @Nullable
    public Object commentId() {
        return this.commentId;
    }
    
    @Nullable
    public CommentType commentType() {
        return this.commentType;
    }
    
    @Nullable
    public String content() {
        return this.content;
    }
    
    @Nullable
    public Object creatAt() {
        return this.creatAt;
    }
    
    /**
     * Returns null when the response had no value, so unboxing it straight into a boolean would
     * throw NullPointerException.
     */
    @Nullable
    public Boolean isRead() {
        return this.isRead;
    }
    
    @Nullable
    public Object id() {
        return this.id;
    }
    
    @Nullable
    public Object modifyAt() {
        return this.modifyAt;
    }
    
    @Nullable
    public MomentTrends momentTrends() {
        return this.momentTrends;
    }
    
    @Nullable
    public Object mtId() {
        return this.mtId;
    }
    
    @Nullable
    public ParentComment parentComment() {
        return this.parentComment;
    }
    
    @Nullable
    public Object parentCommentId() {
        return this.parentCommentId;
    }
    
    @Nullable
    public RefUser refUser() {
        return this.refUser;
    }
    
    @Nullable
    public Object refUserId() {
        return this.refUserId;
    }
    
    @Nullable
    public String title() {
        return this.title;
    }
    
    @Nullable
    public Object userId() {
        return this.userId;
    }
    
    /**
     * Returns a new writer callback on each call, and nothing is written until marshal runs.
     * Values are emitted in $responseFields index order, mirroring Mapper.map.
     */
    @NotNull
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], FragUserCommentNotice.this.__typename);
                // Nested objects are written through their own marshaller; a null field passes a
                // null marshaller, so the field is written with no object.
                writer.writeObject($responseFields[1], FragUserCommentNotice.this.comment != null ? FragUserCommentNotice.this.comment.marshaller() : null);
                // The cast to CustomTypeField is needed because the array element is typed only as
                // ResponseField, and the writer takes the conversion from the field's custom type.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], FragUserCommentNotice.this.commentId);
                // The enum goes out as its rawValue() string, matching the forString declaration,
                // and null stays null.
                writer.writeString($responseFields[3], FragUserCommentNotice.this.commentType != null ? FragUserCommentNotice.this.commentType.rawValue() : null);
                writer.writeString($responseFields[4], FragUserCommentNotice.this.content);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], FragUserCommentNotice.this.creatAt);
                // Boxed Boolean is passed as is, so a null isRead is written as null rather than
                // false.
                writer.writeBoolean($responseFields[6], FragUserCommentNotice.this.isRead);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], FragUserCommentNotice.this.id);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], FragUserCommentNotice.this.modifyAt);
                writer.writeObject($responseFields[9], FragUserCommentNotice.this.momentTrends != null ? FragUserCommentNotice.this.momentTrends.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], FragUserCommentNotice.this.mtId);
                writer.writeObject($responseFields[11], FragUserCommentNotice.this.parentComment != null ? FragUserCommentNotice.this.parentComment.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], FragUserCommentNotice.this.parentCommentId);
                writer.writeObject($responseFields[13], FragUserCommentNotice.this.refUser != null ? FragUserCommentNotice.this.refUser.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], FragUserCommentNotice.this.refUserId);
                writer.writeString($responseFields[15], FragUserCommentNotice.this.title);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], FragUserCommentNotice.this.userId);
            }
        };
    }
    
    /**
     * Built on the first call and then reused. Nested objects contribute their own toString, and
     * null fields print as "null" through string concatenation.
     */
    public String toString() {
        // Two threads may both see null here and each build and store a string; the volatile write
        // makes whichever string is stored visible whole.
        if ($toString == null) {
            $toString = "FragUserCommentNotice{"
                    + "__typename=" + __typename + ", "
                    + "comment=" + comment + ", "
                    + "commentId=" + commentId + ", "
                    + "commentType=" + commentType + ", "
                    + "content=" + content + ", "
                    + "creatAt=" + creatAt + ", "
                    + "isRead=" + isRead + ", "
                    + "id=" + id + ", "
                    + "modifyAt=" + modifyAt + ", "
                    + "momentTrends=" + momentTrends + ", "
                    + "mtId=" + mtId + ", "
                    + "parentComment=" + parentComment + ", "
                    + "parentCommentId=" + parentCommentId + ", "
                    + "refUser=" + refUser + ", "
                    + "refUserId=" + refUserId + ", "
                    + "title=" + title + ", "
                    + "userId=" + userId
                    + "}";
        }
        return $toString;
    }
    
    /**
     * Value equality over all seventeen fields, each compared with equals, so two separately
     * parsed results holding the same data compare equal. It mixes the same fields that hashCode
     * does, which keeps the two consistent.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also accepts subclasses, because the class is not final.
        if (o instanceof FragUserCommentNotice) {
            FragUserCommentNotice that = (FragUserCommentNotice) o;
            // __typename is compared without a null check because the constructor guarantees it is
            // set. Every other field treats two nulls as equal and treats null against non-null as
            // different.
            return this.__typename.equals(that.__typename)
                    && (this.comment == null ? that.comment == null : this.comment.equals(that.comment))
                    && (this.commentId == null ? that.commentId == null : this.commentId.equals(that.commentId))
                    && (this.commentType == null ? that.commentType == null : this.commentType.equals(that.commentType))
                    && (this.content == null ? that.content == null : this.content.equals(that.content))
                    && (this.creatAt == null ? that.creatAt == null : this.creatAt.equals(that.creatAt))
                    && (this.isRead == null ? that.isRead == null : this.isRead.equals(that.isRead))
                    && (this.id == null ? that.id == null : this.id.equals(that.id))
                    && (this.modifyAt == null ? that.modifyAt == null : this.modifyAt.equals(that.modifyAt))
                    && (this.momentTrends == null ? that.momentTrends == null : this.momentTrends.equals(that.momentTrends))
                    && (this.mtId == null ? that.mtId == null : this.mtId.equals(that.mtId))
                    && (this.parentComment == null ? that.parentComment == null : this.parentComment.equals(that.parentComment))
                    && (this.parentCommentId == null ? that.parentCommentId == null : this.parentCommentId.equals(that.parentCommentId))
                    && (this.refUser == null ? that.refUser == null : this.refUser.equals(that.refUser))
                    && (this.refUserId == null ? that.refUserId == null : this.refUserId.equals(that.refUserId))
                    && (this.title == null ? that.title == null : this.title.equals(that.title))
                    && (this.userId == null ? that.userId == null : this.userId.equals(that.userId));
        }
        return false;
    }
    
    /**
     * Mixes the fields in the same order as equals. Starting from h = 1, multiplying by 1000003
     * gives 1000003, which is then XORed with the hash of __typename. Each later step multiplies
     * by 1000003, with int overflow wrapping as Java defines, and XORs in the next field's hash; a
     * null field contributes 0.
     */
    public int hashCode() {
        // On the first call the hash is computed and cached; every later call returns the cached
        // value.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= (comment == null) ? 0 : comment.hashCode();
            h *= 1000003;
            h ^= (commentId == null) ? 0 : commentId.hashCode();
            h *= 1000003;
            h ^= (commentType == null) ? 0 : commentType.hashCode();
            h *= 1000003;
            h ^= (content == null) ? 0 : content.hashCode();
            h *= 1000003;
            h ^= (creatAt == null) ? 0 : creatAt.hashCode();
            h *= 1000003;
            h ^= (isRead == null) ? 0 : isRead.hashCode();
            h *= 1000003;
            h ^= (id == null) ? 0 : id.hashCode();
            h *= 1000003;
            h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
            h *= 1000003;
            h ^= (momentTrends == null) ? 0 : momentTrends.hashCode();
            h *= 1000003;
            h ^= (mtId == null) ? 0 : mtId.hashCode();
            h *= 1000003;
            h ^= (parentComment == null) ? 0 : parentComment.hashCode();
            h *= 1000003;
            h ^= (parentCommentId == null) ? 0 : parentCommentId.hashCode();
            h *= 1000003;
            h ^= (refUser == null) ? 0 : refUser.hashCode();
            h *= 1000003;
            h ^= (refUserId == null) ? 0 : refUserId.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (userId == null) ? 0 : userId.hashCode();
            // The hash is stored before the flag. Both are volatile, so a thread that reads the
            // flag as true also sees the stored hash.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }
    
    /**
     * Turns one response object into a FragUserCommentNotice. The four nested mappers are created
     * once per Mapper instance and reused by every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<FragUserCommentNotice> {
        final Comment.Mapper commentFieldMapper = new Comment.Mapper();
        
        final MomentTrends.Mapper momentTrendsFieldMapper = new MomentTrends.Mapper();
        
        final ParentComment.Mapper parentCommentFieldMapper = new ParentComment.Mapper();
        
        final RefUser.Mapper refUserFieldMapper = new RefUser.Mapper();
        
        /**
         * Reads each field by its $responseFields index in ascending order, then passes all values
         * to the constructor in the same order. A null __typename makes the constructor throw,
         * because it is the only field checked there.
         */
        public FragUserCommentNotice map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // The anonymous ObjectReader hands the nested reader to commentFieldMapper. The field
            // is declared optional, so comment may end up null, which the constructor accepts.
            final Comment comment = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Comment>() {
                public Comment read(ResponseReader reader) {
                    return commentFieldMapper.map(reader);
                }
            });
            // The (Object) cast fixes the generic result type; the concrete value comes from the
            // reader's handling of CustomType.LONG.
            final Object commentId = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
            final CommentType commentType;
            // Read as a string first because $responseFields declares commentType with forString.
            // A null string stays null and is never passed to safeValueOf.
            final String commentTypeStr = reader.readString($responseFields[3]);
            commentType = commentTypeStr != null ? CommentType.safeValueOf(commentTypeStr) : null;
            final String content = reader.readString($responseFields[4]);
            final Object creatAt = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
            // Kept boxed, so a null in the response stays null.
            final Boolean isRead = reader.readBoolean($responseFields[6]);
            final Object id = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
            final Object modifyAt = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
            // Same pattern as comment: momentTrendsFieldMapper builds the nested object, and the
            // field may be null.
            final MomentTrends momentTrends = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<MomentTrends>() {
                public MomentTrends read(ResponseReader reader) {
                    return momentTrendsFieldMapper.map(reader);
                }
            });
            final Object mtId = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
            // parentComment reuses the comment pattern with its own mapper, so its Fragments holds
            // a FragComment just as comment does.
            final ParentComment parentComment = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<ParentComment>() {
                public ParentComment read(ResponseReader reader) {
                    return parentCommentFieldMapper.map(reader);
                }
            });
            final Object parentCommentId = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
            // refUser is read the same way, but its fragment holder carries a FragmrUser.
            final RefUser refUser = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<RefUser>() {
                public RefUser read(ResponseReader reader) {
                    return refUserFieldMapper.map(reader);
                }
            });
            final Object refUserId = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
            final String title = reader.readString($responseFields[15]);
            final Object userId = (Object) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
            // Argument order must follow the constructor exactly; most parameters are typed Object
            // or nullable, so a swapped pair of id values would still compile.
            return new FragUserCommentNotice(__typename, comment, commentId, commentType, content, creatAt, isRead, id, modifyAt, momentTrends, mtId, parentComment, parentCommentId, refUser, refUserId, title, userId);
        }
    }
    
    /**
     * Nested comment object: it keeps the object's __typename plus a Fragments holder whose
     * FragComment was read from the same response object. Both parts are required to be non-null.
     */
    public static class Comment {
        /**
         * map and marshal use only index 0, to read and write __typename.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        
        final String __typename;
        
        private final Comment.Fragments fragments;
        
        private transient volatile String $toString;
        
        private transient volatile int $hashCode;
        
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Both arguments go through Utils.checkNotNull, so a Comment can only exist with a
         * typename and a fragment holder.
         */
        public Comment(@NotNull String __typename,
                       @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        @NotNull
        public String __typename() {
            return this.__typename;
        }
        
        @NotNull
        public Comment.Fragments fragments() {
            return this.fragments;
        }
        
        /**
         * Writes __typename and then runs the fragments marshaller on the same writer, so the
         * fragment's fields are written through that writer rather than under a separate object
         * field.
         */
        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Comment.this.__typename);
                    Comment.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        /**
         * Cached on the first call; the fragments part prints through Fragments.toString.
         */
        public String toString() {
            if ($toString == null) {
                $toString = "Comment{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }
        
        /**
         * Neither field can be null after construction, so both are compared with equals directly.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Comment) {
                Comment that = (Comment) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }
        
        /**
         * Two-field version of the outer mixing: (1000003 XOR typename hash) times 1000003, then
         * XOR the fragments hash.
         */
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        /**
         * Reads __typename first, then lets fragmentsFieldMapper read the rest of the same reader.
         * Both calls use the reader given for this one nested object.
         */
        public static final class Mapper implements ResponseFieldMapper<Comment> {
            final Comment.Fragments.Mapper fragmentsFieldMapper = new Comment.Fragments.Mapper();
            
            public Comment map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Comment.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new Comment(__typename, fragments);
            }
        }
        
        /**
         * Holds the FragComment read from the enclosing object. It is required, so the constructor
         * throws NullPointerException if readFragment produced no fragment.
         */
        public static class Fragments {
            final FragComment fragComment;
            
            private transient volatile String $toString;
            
            private transient volatile int $hashCode;
            
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(@NotNull FragComment fragComment) {
                this.fragComment = Utils.checkNotNull(fragComment, "fragComment == null");
            }
            
            @NotNull
            public FragComment fragComment() {
                return this.fragComment;
            }
            
            /**
             * writeFragment hands the fragment's own marshaller to the current writer, so its
             * fields are written into the enclosing object.
             */
            @NotNull
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(fragComment.marshaller());
                    }
                };
            }
            
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "fragComment=" + fragComment
                            + "}";
                }
                return $toString;
            }
            
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.fragComment.equals(that.fragComment);
                }
                return false;
            }
            
            /**
             * With one field, the result is 1000003 XOR the fragment hash; for example, a fragment
             * hash of 5 gives 1000006.
             */
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= fragComment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }
            
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * The single forFragment entry, with no conditions, tells readFragment to map the
                 * current object as a FragComment.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };
                
                final FragComment.Mapper fragCommentFieldMapper = new FragComment.Mapper();
                
                /**
                 * fragCommentFieldMapper is reused across calls; the returned holder is then
                 * checked non-null by its constructor.
                 */
                public Fragments map(ResponseReader reader) {
                    final FragComment fragComment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragComment>() {
                        public FragComment read(ResponseReader reader) {
                            return fragCommentFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(fragComment);
                }
            }
        }
    }
    
    /**
     * Nested momentTrends object, structured like Comment but carrying a FragMomentTrends in its
     * Fragments holder.
     */
    public static class MomentTrends {
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        
        final String __typename;
        
        private final MomentTrends.Fragments fragments;
        
        private transient volatile String $toString;
        
        private transient volatile int $hashCode;
        
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Rejects a null typename or a null holder with NullPointerException.
         */
        public MomentTrends(@NotNull String __typename,
                            @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        @NotNull
        public String __typename() {
            return this.__typename;
        }
        
        @NotNull
        public MomentTrends.Fragments fragments() {
            return this.fragments;
        }
        
        /**
         * Writes __typename and then the FragMomentTrends fields on the same writer, in that
         * order.
         */
        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], MomentTrends.this.__typename);
                    MomentTrends.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        public String toString() {
            if ($toString == null) {
                $toString = "MomentTrends{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }
        
        /**
         * Both fields are non-null after construction, so equals is called on them directly.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MomentTrends) {
                MomentTrends that = (MomentTrends) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }
        
        /**
         * Same two-step mixing as Comment: multiply by 1000003, XOR typename, multiply again, XOR
         * fragments.
         */
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<MomentTrends> {
            final MomentTrends.Fragments.Mapper fragmentsFieldMapper = new MomentTrends.Fragments.Mapper();
            
            /**
             * Reads __typename from index 0 and then fills Fragments from the same reader.
             */
            public MomentTrends map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final MomentTrends.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new MomentTrends(__typename, fragments);
            }
        }
        
        /**
         * Holds the FragMomentTrends read from the enclosing object; it is required by the
         * constructor.
         */
        public static class Fragments {
            final FragMomentTrends fragMomentTrends;
            
            private transient volatile String $toString;
            
            private transient volatile int $hashCode;
            
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(@NotNull FragMomentTrends fragMomentTrends) {
                this.fragMomentTrends = Utils.checkNotNull(fragMomentTrends, "fragMomentTrends == null");
            }
            
            @NotNull
            public FragMomentTrends fragMomentTrends() {
                return this.fragMomentTrends;
            }
            
            @NotNull
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // The fragment marshaller is written into the current object, not under a
                        // new key.
                        writer.writeFragment(fragMomentTrends.marshaller());
                    }
                };
            }
            
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "fragMomentTrends=" + fragMomentTrends
                            + "}";
                }
                return $toString;
            }
            
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.fragMomentTrends.equals(that.fragMomentTrends);
                }
                return false;
            }
            
            /**
             * Cached after the first call; the value is 1000003 XOR the hash of fragMomentTrends.
             */
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= fragMomentTrends.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }
            
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * A single fragment entry, with no conditions, that readFragment uses to map the
                 * current object.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };
                
                final FragMomentTrends.Mapper fragMomentTrendsFieldMapper = new FragMomentTrends.Mapper();
                
                /**
                 * The anonymous reader only forwards to fragMomentTrendsFieldMapper, which this
                 * Mapper instance creates once and reuses.
                 */
                public Fragments map(ResponseReader reader) {
                    final FragMomentTrends fragMomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrends>() {
                        public FragMomentTrends read(ResponseReader reader) {
                            return fragMomentTrendsFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(fragMomentTrends);
                }
            }
        }
    }
    
    /**
     * Nested parentComment object with the same layout as Comment, including a FragComment in its
     * holder.
     */
    public static class ParentComment {
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        
        final String __typename;
        
        private final ParentComment.Fragments fragments;
        
        private transient volatile String $toString;
        
        private transient volatile int $hashCode;
        
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * Both arguments must be non-null; Mapper.map always passes a holder, so only a null
         * typename or a null fragment from the reader can trigger the check.
         */
        public ParentComment(@NotNull String __typename,
                             @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        @NotNull
        public String __typename() {
            return this.__typename;
        }
        
        @NotNull
        public ParentComment.Fragments fragments() {
            return this.fragments;
        }
        
        /**
         * Writes __typename first and then the FragComment fields through the same writer.
         */
        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], ParentComment.this.__typename);
                    ParentComment.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        public String toString() {
            if ($toString == null) {
                $toString = "ParentComment{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }
        
        /**
         * Type check against ParentComment only, so a Comment holding the same data is never equal
         * to it.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ParentComment) {
                ParentComment that = (ParentComment) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }
        
        /**
         * Same cached two-field hash as the other nested classes.
         */
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<ParentComment> {
            final ParentComment.Fragments.Mapper fragmentsFieldMapper = new ParentComment.Fragments.Mapper();
            
            /**
             * Reads typename and fragments in the same order marshal writes them.
             */
            public ParentComment map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final ParentComment.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new ParentComment(__typename, fragments);
            }
        }
        
        /**
         * Holder for the FragComment of the parent comment; the fragment is required.
         */
        public static class Fragments {
            final FragComment fragComment;
            
            private transient volatile String $toString;
            
            private transient volatile int $hashCode;
            
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(@NotNull FragComment fragComment) {
                this.fragComment = Utils.checkNotNull(fragComment, "fragComment == null");
            }
            
            @NotNull
            public FragComment fragComment() {
                return this.fragComment;
            }
            
            @NotNull
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // Writes the fragment's fields into the current object.
                        writer.writeFragment(fragComment.marshaller());
                    }
                };
            }
            
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "fragComment=" + fragComment
                            + "}";
                }
                return $toString;
            }
            
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.fragComment.equals(that.fragComment);
                }
                return false;
            }
            
            /**
             * One-field hash: 1000003 XOR the hash of fragComment, cached after the first call.
             */
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= fragComment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }
            
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * A single forFragment entry with no conditions.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };
                
                final FragComment.Mapper fragCommentFieldMapper = new FragComment.Mapper();
                
                /**
                 * Delegates to fragCommentFieldMapper; a null result is rejected by the Fragments
                 * constructor.
                 */
                public Fragments map(ResponseReader reader) {
                    final FragComment fragComment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragComment>() {
                        public FragComment read(ResponseReader reader) {
                            return fragCommentFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(fragComment);
                }
            }
        }
    }
    
    /**
     * Nested refUser object: __typename plus a holder carrying FragmrUser.
     */
    public static class RefUser {
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        
        final String __typename;
        
        private final RefUser.Fragments fragments;
        
        private transient volatile String $toString;
        
        private transient volatile int $hashCode;
        
        private transient volatile boolean $hashCodeMemoized;
        
        /**
         * A null typename or holder throws NullPointerException with the matching message.
         */
        public RefUser(@NotNull String __typename,
                       @NotNull Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }
        
        @NotNull
        public String __typename() {
            return this.__typename;
        }
        
        @NotNull
        public RefUser.Fragments fragments() {
            return this.fragments;
        }
        
        /**
         * Writes __typename and then the FragmrUser fields on the same writer.
         */
        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], RefUser.this.__typename);
                    RefUser.this.fragments.marshaller().marshal(writer);
                }
            };
        }
        
        public String toString() {
            if ($toString == null) {
                $toString = "RefUser{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }
        
        /**
         * Compares typename and fragments; both are guaranteed non-null by the constructor.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RefUser) {
                RefUser that = (RefUser) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }
        
        /**
         * Cached two-field hash in the same form as Comment.
         */
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<RefUser> {
            final RefUser.Fragments.Mapper fragmentsFieldMapper = new RefUser.Fragments.Mapper();
            
            /**
             * Typename comes from index 0, then the rest of the same reader goes to
             * fragmentsFieldMapper.
             */
            public RefUser map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final RefUser.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new RefUser(__typename, fragments);
            }
        }
        
        /**
         * Holds the FragmrUser read from the enclosing refUser object; it must not be null.
         */
        public static class Fragments {
            final FragmrUser fragmrUser;
            
            private transient volatile String $toString;
            
            private transient volatile int $hashCode;
            
            private transient volatile boolean $hashCodeMemoized;
            
            public Fragments(@NotNull FragmrUser fragmrUser) {
                this.fragmrUser = Utils.checkNotNull(fragmrUser, "fragmrUser == null");
            }
            
            @NotNull
            public FragmrUser fragmrUser() {
                return this.fragmrUser;
            }
            
            @NotNull
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // The FragmrUser marshaller writes its fields into the current object.
                        writer.writeFragment(fragmrUser.marshaller());
                    }
                };
            }
            
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "fragmrUser=" + fragmrUser
                            + "}";
                }
                return $toString;
            }
            
            /**
             * Equality depends only on the wrapped FragmrUser.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.fragmrUser.equals(that.fragmrUser);
                }
                return false;
            }
            
            /**
             * One-field hash: 1000003 XOR the hash of fragmrUser, computed once.
             */
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= fragmrUser.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }
            
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * The fragment entry readFragment uses to map the current object as a FragmrUser,
                 * with no conditions.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };
                
                /**
                 * Created once per Mapper instance and reused on every map call.
                 */
                final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();
                
                /**
                 * Reads the fragment and wraps it; the Fragments constructor throws if
                 * readFragment returned null.
                 */
                public Fragments map(ResponseReader reader) {
                    final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
                        public FragmrUser read(ResponseReader reader) {
                            return fragmrUserFieldMapper.map(reader);
                        }
                    });
                    return new Fragments(fragmrUser);
                }
            }
        }
    }
}
