// Part of the stand-in for the app's backend: the GraphQL endpoint (POST /graphql as Apollo Android
// sends it), built with graphql-java from schema.graphqls, with one data fetcher per root field that
// reads and changes the in-memory store.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.language.FieldDefinition;
import graphql.language.IntValue;
import graphql.language.ObjectTypeDefinition;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseValueException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;

/**
 * Serves the app's GraphQL requests against the in-memory store. The constructor first fills the
 * handler map through register(), then loads the schema, wires the Long and date scalars, and
 * binds every Query and Mutation field to the handler of the same name. handle() reads the POST
 * body, resolves the caller through Main.requireUser, and runs the query under a lock on the
 * store, with the caller in the GraphQL context. Handlers read arguments through small lenient
 * helpers and answer with an ok/fail envelope whose result is built by view methods that turn
 * store records into ordered maps and recount their figures on every call.
 */
public class Gql {
    /**
     * Whole numbers in request JSON become Long rather than Double, so a variable such as "page":
     * 2 arrives as 2L; num() and toLong() accept any Number either way.
     */
    private static final Gson IN = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Store store;
    private final GraphQL graphQL;
    /**
     * Keyed by root field name; each handler gets the field's coerced arguments and the calling
     * user and returns the reply object.
     */
    private final Map<String, BiFunction<Map<String, Object>, Store.User, Object>> fields = new HashMap<>();

    Gql(Store store) {
        this.store = store;
        // Must run before the wiring loop below, which looks up every schema field in this map.
        register();
        TypeDefinitionRegistry types;
        try (InputStream in = Gql.class.getResourceAsStream("/schema.graphqls")) {
            // An IOException while reading the schema is rethrown unchecked, so the server cannot
            // be built without it.
            types = new SchemaParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Long outputs numbers and strings as their text and anything else as null, and parses
        // input with toLong; the date scalars output through time() and take input as text
        // unchanged.
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("Long", v -> v instanceof Number || v instanceof String ? String.valueOf(v) : null, Gql::toLong))
                .scalar(scalar("LocalDate", Gql::time, String::valueOf))
                .scalar(scalar("LocalDateTime", Gql::time, String::valueOf));
        // orElseThrow fails construction when the schema lacks either root type.
        for (String root : new String[]{"Query", "Mutation"}) {
            ObjectTypeDefinition def = types.getType(root, ObjectTypeDefinition.class).orElseThrow();
            for (FieldDefinition f : def.getFieldDefinitions()) {
                BiFunction<Map<String, Object>, Store.User, Object> handler = fields.get(f.getName());
                // Every schema field needs a handler, so a field added to the schema without one
                // stops startup; handlers whose names are not in the schema are simply never
                // bound.
                if (handler == null) throw new IllegalStateException("No data fetcher for " + root + "." + f.getName());
                // The user comes from the context map that handle() puts into each ExecutionInput.
                DataFetcher<Object> fetcher = env -> handler.apply(env.getArguments(), env.getGraphQlContext().get("user"));
                // Each call adds one more data fetcher to the root type's wiring.
                wiring.type(root, b -> b.dataFetcher(f.getName(), fetcher));
            }
        }
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring.build())).build();
    }

    /**
     * out serves serialize; in serves parseValue (variables) and parseLiteral (values written
     * inline in the query).
     */
    private static GraphQLScalarType scalar(String name, Function<Object, Object> out, Function<Object, Object> in) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object v, GraphQLContext c, Locale l) {
                return out.apply(v);
            }

            @Override
            public Object parseValue(Object v, GraphQLContext c, Locale l) {
                try {
                    // A runtime failure inside in, such as NumberFormatException from
                    // toLong("abc"), is turned into a CoercingParseValueException, which
                    // graphql-java reports as an invalid variable.
                    return in.apply(v);
                } catch (RuntimeException e) {
                    throw new CoercingParseValueException("Bad " + name + ": " + v);
                }
            }

            @Override
            public Object parseLiteral(graphql.language.Value<?> v, graphql.execution.CoercedVariables vars, GraphQLContext c, Locale l) {
                // An int literal is first widened to long, so 42 becomes 42L for Long and "42" for
                // the date scalars; float, boolean, enum and other literal kinds give null.
                if (v instanceof IntValue) return in.apply(((IntValue) v).getValue().longValue());
                if (v instanceof StringValue) return in.apply(((StringValue) v).getValue());
                return null;
            }
        }).build();
    }

    /**
     * Numbers are truncated (2.9 gives 2); other values are trimmed text, so " 15 " gives 15L and
     * blank text gives null, while non-numeric text throws NumberFormatException.
     */
    private static Object toLong(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? null : Long.parseLong(s);
    }

    private static Object time(Object v) {
        // LocalDateTime uses Store.ISO, LocalDate its ISO-8601 toString, anything else its text;
        // null stays null.
        if (v instanceof LocalDateTime) return ((LocalDateTime) v).format(Store.ISO);
        if (v instanceof LocalDate) return v.toString();
        return v == null ? null : String.valueOf(v);
    }

    /**
     * Always returns true, so every request routed here is answered here.
     */
    boolean handle(Request request, Response response, Callback callback) throws Exception {
        if (!request.getMethod().equals("POST")) {
            Main.json(response, callback, 405, Map.of("errors", List.of(Map.of("message", "Use POST"))));
            return true;
        }
        // The body is read and parsed before taking the lock; an empty body parses to null and
        // gets the 400 below, while malformed JSON throws a Gson exception out of this method.
        String text = new String(Request.asInputStream(request).readAllBytes(), StandardCharsets.UTF_8);
        Map<?, ?> body = IN.fromJson(text, Map.class);
        // The data fetchers read and change the store without locking of their own, so holding the
        // store's monitor for the whole execution is what keeps two GraphQL requests from
        // overlapping.
        synchronized (store) {
            Store.User user = Main.requireUser(store, request, response, callback);
            // A null from requireUser ends the request with no reply written here; the user check
            // comes before the query check, so it applies even to bodies without a query.
            if (user == null) return true;
            if (body == null || !(body.get("query") instanceof String)) {
                Main.json(response, callback, 400, Map.of("errors", List.of(Map.of("message", "Missing query"))));
                return true;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> vars = body.get("variables") instanceof Map ? (Map<String, Object>) body.get("variables") : Collections.emptyMap();
            ExecutionInput input = ExecutionInput.newExecutionInput((String) body.get("query"))
                    .operationName(body.get("operationName") instanceof String ? (String) body.get("operationName") : null)
                    .variables(vars)
                    .graphQLContext(Map.of("user", user))
                    .build();
            // The specification map holds data and errors; the status is 200 even when it carries
            // errors, and handler failures travel inside data as fail envelopes.
            Main.json(response, callback, 200, graphQL.execute(input).toSpecification());
        }
        return true;
    }

    // ---- argument helpers ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Map<String, Object> args, String name) {
        Object o = args.get(name);
        // A missing or non-object input argument becomes an empty map, so handlers can read every
        // field as absent instead of checking for null.
        return o instanceof Map ? (Map<String, Object>) o : Collections.emptyMap();
    }

    private static Long lng(Map<String, Object> m, String k) {
        Object v = m.get(k);
        // Throws NumberFormatException for non-numeric text; inside a data fetcher graphql-java
        // turns that into an error entry for the field.
        return v == null ? null : (Long) toLong(v);
    }

    private static int num(Map<String, Object> m, String k, int def) {
        Object v = m.get(k);
        // Only real numbers count: a string "5" or an absent key gives def, for example num(in,
        // "pageSize", 10) gives 10.
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        // Non-string values come back as their text, so 3L gives "3".
        return v == null ? null : String.valueOf(v);
    }

    private static List<Long> longs(Map<String, Object> m, String k) {
        List<Long> out = new ArrayList<>();
        // Null elements are skipped and a non-list gives an empty list; the list is a fresh
        // ArrayList, so callers may add to it, as queryTrendsLike does.
        if (m.get(k) instanceof List) for (Object o : (List<?>) m.get(k)) if (o != null) out.add((Long) toLong(o));
        return out;
    }

    /** Compares a stored time with an input time written as yyyy-MM-dd[T ]HH:mm:ss... */
    private static int cmp(LocalDateTime t, String input) {
        // Compares as text over the first 19 characters, yyyy-MM-dd HH:mm:ss, which is
        // chronological only when Store.PLAIN yields that same fixed-width layout; fractions or
        // zones in the input are cut off. A date-only input is a shorter prefix, so any stored
        // time on that day sorts after it: as fromTime it keeps the day, as toTime it drops it.
        String a = t.format(Store.PLAIN), b = input.replace('T', ' ');
        return a.compareTo(b.length() > 19 ? b.substring(0, 19) : b);
    }

    // ---- envelopes and views ----

    private static Map<String, Object> ok(Object result) {
        // The ordered map fixes the key order of the envelope; msg and info stay null on success.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("msg", null);
        m.put("info", null);
        m.put("result", result);
        return m;
    }

    private static Map<String, Object> fail(String info, String msg) {
        // info carries a code such as "404" and msg a readable text; the failure is returned as
        // data, not as a GraphQL error.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("msg", msg);
        m.put("info", info);
        m.put("result", null);
        return m;
    }

    private <T> Map<String, Object> paged(List<T> all, Map<String, Object> in, Function<T, Object> view) {
        // A pageSize of zero or less means everything on one page: 7 items give page 1 of size 7,
        // and an empty list gives size 1 so the size stays positive.
        int size = num(in, "pageSize", 10);
        Map<String, Object> p = Rest.page(all, size <= 0 ? 1 : num(in, "page", 1), size <= 0 ? Math.max(all.size(), 1) : size);
        List<Object> records = new ArrayList<>();
        // The records Rest.page returns are elements of all, so the cast to T holds; each one is
        // replaced by its view in the same page map.
        for (Object o : (List<?>) p.get("records")) {
            @SuppressWarnings("unchecked") T t = (T) o;
            records.add(view.apply(t));
        }
        p.put("records", records);
        return p;
    }

    private Map<String, Object> file(Store.SysFile f) {
        if (f == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("createAt", f.createAt);
        m.put("id", f.id);
        m.put("key", f.key);
        // Only one time is kept per file, so createAt fills both time fields.
        m.put("modifyAt", f.createAt);
        m.put("name", f.name);
        m.put("size", f.size);
        m.put("type", f.type);
        m.put("url", f.url);
        return m;
    }

    private Map<String, Object> area(String id) {
        // The area id is held as text and parsed here; non-numeric text throws
        // NumberFormatException, and a null or unknown id gives null.
        Store.Area a = id == null ? null : store.areas.get(Long.parseLong(id));
        if (a == null) return null;
        // The map from Rest.area is extended with the ids.
        Map<String, Object> m = Rest.area(a);
        m.put("id", a.id);
        m.put("fatherId", a.fatherId);
        return m;
    }

    private Map<String, Object> user(Long id) {
        Store.User u = id == null ? null : store.users.get(id);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", area(u.addressId));
        // A stored avatar id with no matching file gives file(null), which is null.
        m.put("avatar", u.avatarFileId == null ? null : file(store.files.get(u.avatarFileId)));
        m.put("isActivated", u.activated);
        m.put("birthday", u.birthday);
        m.put("createAt", u.createAt);
        m.put("id", u.id);
        m.put("isDeleted", "NOT_DELETED");
        m.put("mobile", u.mobile);
        m.put("modifyAt", u.modifyAt);
        m.put("name", u.name);
        // operateId and password are always null here, and isDeleted and type are fixed values.
        m.put("operateId", null);
        m.put("password", null);
        m.put("sex", u.sex);
        m.put("sign", u.sign);
        m.put("type", "APP_USER");
        m.put("username", u.username);
        return m;
    }

    private Map<String, Object> detail(Store.User u, Store.User me) {
        Map<String, Object> stats = new LinkedHashMap<>();
        int likes = 0, moments = 0, replies = 0;
        // Likes and replies are summed over the user's non-deleted moments by scanning every
        // moment on each call: two moments with 3 and 1 likes give likes 4 and moments 2.
        for (Store.Moment m : store.moments.values()) {
            if (m.userId != u.id || m.deleted) continue;
            moments++;
            likes += store.activeActions("LIKETRENDS", null, m.id).size();
            replies += store.commentCount(m.id);
        }
        stats.put("attentionCircles", store.activeActions("ATTENTIONCIRCLE", u.id, null).size());
        stats.put("attentions", store.activeActions("ATTENTIONUSER", u.id, null).size());
        stats.put("followers", store.activeActions("ATTENTIONUSER", null, u.id).size());
        stats.put("likes", likes);
        stats.put("moments", moments);
        stats.put("replies", replies);
        stats.put("userId", u.id);
        Map<String, Object> cloud = new LinkedHashMap<>();
        cloud.put("createAt", u.createAt);
        cloud.put("id", u.id);
        cloud.put("imId", String.valueOf(u.id));
        // The IM token is sent only when the profile belongs to the caller; any other viewer gets
        // null.
        cloud.put("imToken", u.id == me.id ? u.imToken : null);
        cloud.put("userId", u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stats", stats);
        m.put("user", user(u.id));
        m.put("cloud", cloud);
        m.put("silentFromAt", null);
        m.put("silentToAt", null);
        return m;
    }

    private Map<String, Object> circle(Long id) {
        Store.Circle c = id == null ? null : store.circles.get(id);
        if (c == null) return null;
        int trends = 0;
        // Counts the circle's non-deleted moments with a full scan of the store.
        for (Store.Moment m : store.moments.values()) if (m.circleId == c.id && !m.deleted) trends++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attentionNum", store.activeActions("ATTENTIONCIRCLE", null, c.id).size());
        m.put("circleBg", store.objectUrl(c.bgKey));
        m.put("circleBgKey", c.bgKey);
        m.put("circleDesc", c.desc);
        m.put("circleIcon", store.objectUrl(c.iconKey));
        m.put("circleIconKey", c.iconKey);
        m.put("circleName", c.name);
        m.put("creatAt", c.createAt);
        m.put("id", c.id);
        // The boolean hide flag is sent as HIDE or SHOW.
        m.put("isHide", c.hide ? "HIDE" : "SHOW");
        m.put("modifyAt", c.createAt);
        m.put("rank", c.rank);
        m.put("trendsNum", trends);
        return m;
    }

    private Map<String, Object> moment(Long id) {
        Store.Moment mt = id == null ? null : store.moments.get(id);
        // Deleted moments are still returned, marked DELETED in isDeleted; auditStatus is always
        // PASSAUDITED.
        if (mt == null) return null;
        List<Object> files = new ArrayList<>();
        for (Store.MtFile f : mt.files) {
            Map<String, Object> fm = new LinkedHashMap<>();
            fm.put("creatAt", f.createAt);
            fm.put("fileId", f.fileId);
            fm.put("fileType", f.fileType);
            fm.put("fileUrl", f.url);
            fm.put("modifyAt", f.createAt);
            fm.put("fileKey", f.key);
            fm.put("fileThumbnailUrl", f.thumbUrl);
            files.add(fm);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auditStatus", "PASSAUDITED");
        m.put("commentNum", store.commentCount(mt.id));
        m.put("content", mt.content);
        m.put("contentType", mt.contentType);
        m.put("creatAt", mt.createAt);
        m.put("id", mt.id);
        m.put("isDeleted", mt.deleted ? "DELETED" : "NOTDELETED");
        m.put("likeNum", store.activeActions("LIKETRENDS", null, mt.id).size());
        m.put("modifyAt", mt.modifyAt);
        m.put("momentTrendsFiles", files);
        m.put("momentTrendsType", mt.trendsType);
        m.put("operator", null);
        m.put("operatorId", null);
        m.put("socialCircle", circle(mt.circleId));
        // A circle id of 0 means the moment is in no circle and is sent as null.
        m.put("socialCircleId", mt.circleId == 0 ? null : mt.circleId);
        m.put("user", user(mt.userId));
        m.put("userId", mt.userId);
        return m;
    }

    private Map<String, Object> action(Store.Action a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionStatusType", a.status);
        m.put("actionType", a.actionType);
        m.put("creatAt", a.createAt);
        m.put("id", a.id);
        m.put("modifyAt", a.modifyAt);
        m.put("refId", a.refId);
        // The referenced object is chosen by action type: LIKETRENDS fills refMt, ATTENTIONCIRCLE
        // fills refSc, and any type ending in USER (following or blocking a user) fills refUser;
        // the rest stay null.
        m.put("refMt", a.actionType.equals("LIKETRENDS") ? moment(a.refId) : null);
        m.put("refSc", a.actionType.equals("ATTENTIONCIRCLE") ? circle(a.refId) : null);
        m.put("refUser", a.actionType.endsWith("USER") ? user(a.refId) : null);
        m.put("user", user(a.userId));
        m.put("userId", a.userId);
        return m;
    }

    private Map<String, Object> comment(Long id) {
        Store.Comment c = id == null ? null : store.comments.get(id);
        if (c == null) return null;
        int children = 0;
        // Counts non-deleted comments whose parentId equals this id; Long.valueOf(...).equals
        // copes with a null parentId. Replies are stored under their top-level comment, so for a
        // top-level comment this is all replies in its thread.
        for (Store.Comment x : store.comments.values()) if (!x.deleted && Long.valueOf(c.id).equals(x.parentId)) children++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auditStatus", "PASSAUDITED");
        m.put("childCommentNum", children);
        m.put("commentType", c.commentType);
        m.put("content", c.content);
        m.put("creatAt", c.createAt);
        m.put("id", c.id);
        m.put("isDeleted", c.deleted ? "DELETED" : "NOTDELETED");
        m.put("modifyAt", c.modifyAt);
        m.put("mtId", c.mtId);
        m.put("parentId", c.parentId);
        m.put("replyUser", user(c.replyUserId));
        m.put("replyUserId", c.replyUserId);
        m.put("user", user(c.userId));
        m.put("userId", c.userId);
        return m;
    }

    private Map<String, Object> notice(Store.Notice n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", n.content);
        m.put("creatAt", n.createAt);
        m.put("id", n.id);
        m.put("isRead", n.read);
        m.put("modifyAt", n.modifyAt);
        m.put("refUser", user(n.refUserId));
        m.put("refUserId", n.refUserId);
        m.put("title", n.title);
        m.put("userId", n.userId);
        // Follow notices carry the current follow state instead of a moment; every other kind
        // carries its moment, and comment notices also carry the comments.
        if (n.kind.equals("ATTENTION")) {
            // The follow state between the notice's owner and the follower as it is now.
            boolean mine = store.active(n.userId, "ATTENTIONUSER", n.refUserId), theirs = store.active(n.refUserId, "ATTENTIONUSER", n.userId);
            // Owner follows and is followed back gives ATTENTIONEACHOTHER, owner only MEATTENTION,
            // follower only ATTENTIONME, neither NOTATTENTION.
            m.put("attentionType", mine ? theirs ? "ATTENTIONEACHOTHER" : "MEATTENTION" : theirs ? "ATTENTIONME" : "NOTATTENTION");
        } else {
            m.put("momentTrends", moment(n.mtId));
            m.put("mtId", n.mtId);
        }
        if (n.kind.equals("COMMENT")) {
            m.put("comment", comment(n.commentId));
            m.put("commentId", n.commentId);
            m.put("commentType", n.commentType);
            m.put("parentComment", comment(n.parentCommentId));
            m.put("parentCommentId", n.parentCommentId);
        }
        return m;
    }

    private Map<String, Object> notices(String kind, Map<String, Object> in, Store.User me) {
        List<Store.Notice> list = new ArrayList<>();
        // Walks the list from its end, so the most recently added notices come first.
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (n.userId == me.id && n.kind.equals(kind)) list.add(n);
        }
        Map<String, Object> page = paged(list, in, this::notice);
        // Marked read only after the page is built, so this reply still shows the earlier state;
        // every matching notice is marked, including those on other pages.
        for (Store.Notice n : list) n.read = true;
        return ok(page);
    }

    private boolean blocked(long me, long other) {
        // True when me has an active BLOCKUSER action on other.
        return store.active(me, "BLOCKUSER", other);
    }

    private Long myOr(Long id, Store.User me) {
        // A missing user id means the caller.
        return id == null ? me.id : id;
    }

    // ---- root fields ----

    private void register() {
        // The caller's own detail, which therefore includes the IM token.
        fields.put("appUserInfo", (a, me) -> ok(detail(me, me)));
        fields.put("userInfo", (a, me) -> {
            Store.User u = store.users.get(myOr(lng(a, "userId"), me));
            // An unknown user gives a fail envelope with code 404 rather than a GraphQL error.
            return u == null ? fail("404", "User not found") : ok(detail(u, me));
        });
        fields.put("queryUserAttentionCircle", (a, me) -> {
            Map<String, Object> in = obj(a, "acPage");
            // Follows of the given user, or of the caller when userId is absent; scId is passed on
            // as given.
            List<Store.Action> list = store.activeActions("ATTENTIONCIRCLE", myOr(lng(in, "userId"), me), lng(in, "scId"));
            return ok(paged(list, in, this::action));
        });
        fields.put("queryScByInScPage", (a, me) -> {
            List<Store.Circle> list = new ArrayList<>(store.circles.values());
            // Ignores its arguments and returns every circle by descending rank on one page, since
            // pageSize 0 means all.
            list.sort((x, y) -> Double.compare(y.rank, x.rank));
            return ok(paged(list, Map.<String, Object>of("pageSize", 0), c -> circle(c.id)));
        });
        fields.put("queryAttList", (a, me) -> {
            Map<String, Object> in = obj(a, "userAtt");
            long uid = myOr(lng(in, "userId"), me);
            // type FOLLOW lists the user's followers; any other value, absent included, lists whom
            // the user follows.
            boolean following = !"FOLLOW".equals(str(in, "type"));
            List<Store.Action> acts = following ? store.activeActions("ATTENTIONUSER", uid, null) : store.activeActions("ATTENTIONUSER", null, uid);
            List<Object> users = new ArrayList<>();
            // lastRefId is a cursor: users up to and including it are skipped, then at most size
            // are taken. Following A, B, C, D with lastRefId B and size 2 gives C and D; a cursor
            // that never appears gives an empty list.
            Long last = lng(in, "lastRefId");
            boolean take = last == null;
            int size = num(in, "size", 20);
            for (Store.Action x : acts) {
                long other = following ? x.refId : x.userId;
                // The add comes before the cursor check so the cursor user itself is left out.
                if (take && users.size() < size) users.add(user(other));
                if (last != null && other == last) take = true;
            }
            return ok(users);
        });
        fields.put("queryBlockUser", (a, me) -> {
            Map<String, Object> in = obj(a, "blockUserPage");
            // Only the caller's own blocks are listed, optionally narrowed to one blocked user.
            return ok(paged(store.activeActions("BLOCKUSER", me.id, lng(in, "refUserId")), in, this::action));
        });
        fields.put("queryMtPage", (a, me) -> {
            Map<String, Object> in = obj(a, "mtPage");
            Long mtId = lng(in, "mtId"), uid = lng(in, "userId");
            List<Long> circles = longs(in, "circleIds");
            String type = str(in, "trendsType"), from = str(in, "fromTime"), to = str(in, "toTime");
            List<Store.Moment> list = new ArrayList<>();
            for (Store.Moment m : store.moments.values()) {
                // Deleted moments are always left out and an empty circleIds list means any
                // circle; when mtId is given the trends type and the caller's blocks are not
                // checked, so a single moment opens even from a blocked author.
                if (m.deleted || (mtId != null && m.id != mtId) || (uid != null && m.userId != uid)
                        || (mtId == null && type != null && !type.equals(m.trendsType))
                        || (!circles.isEmpty() && !circles.contains(m.circleId))
                        || (from != null && cmp(m.createAt, from) < 0) || (to != null && cmp(m.createAt, to) > 0)
                        || (mtId == null && blocked(me.id, m.userId))) continue;
                list.add(m);
            }
            // Newest first.
            list.sort((x, y) -> y.createAt.compareTo(x.createAt));
            // An absent mtPage argument gives page 1 of size 10.
            return ok(paged(list, in.isEmpty() ? Map.<String, Object>of("page", 1, "pageSize", 10) : in, m -> moment(m.id)));
        });
        // The three notice queries differ only in notice kind and argument name.
        fields.put("queryUserCommentNotice", (a, me) -> notices("COMMENT", obj(a, "commentNoticePage"), me));
        fields.put("queryUserTrendsLikeNotice", (a, me) -> notices("LIKE", obj(a, "trendsLikeNoticePage"), me));
        fields.put("queryUserAttentionNotice", (a, me) -> notices("ATTENTION", obj(a, "attentionNoticePage"), me));
        fields.put("queryUserSubscribeUser", (a, me) -> {
            Map<String, Object> in = obj(a, "subscribeUserPage");
            long uid = myOr(lng(in, "userId"), me);
            // BEATTENTION lists the user's followers; any other direction lists whom the user
            // follows.
            List<Store.Action> list = "BEATTENTION".equals(str(in, "attentionDirection"))
                    ? store.activeActions("ATTENTIONUSER", null, uid) : store.activeActions("ATTENTIONUSER", uid, null);
            return ok(paged(list, in, this::action));
        });
        fields.put("queryTrendsLike", (a, me) -> {
            Map<String, Object> in = obj(a, "trendsLikePage");
            List<Long> ids = longs(in, "mtIds");
            // A single mtId is merged into the mtIds list; hasMy true keeps only the caller's
            // likes.
            if (lng(in, "mtId") != null) ids.add(lng(in, "mtId"));
            boolean mine = Boolean.TRUE.equals(in.get("hasMy"));
            List<Store.Action> list = new ArrayList<>();
            for (Store.Action x : store.activeActions("LIKETRENDS", mine ? me.id : null, null))
                if (ids.contains(x.refId)) list.add(x);
            return ok(paged(list, in, this::action));
        });
        fields.put("queryCommentTrends", (a, me) -> {
            Map<String, Object> in = obj(a, "commentPage");
            Long ref = lng(in, "refId");
            // REPLYCOMMET selects replies whose parentId is refId; anything else selects top-level
            // comments on moment refId.
            boolean replies = "REPLYCOMMET".equals(str(in, "commentType"));
            String from = str(in, "fromTime"), to = str(in, "toTime");
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                if (c.deleted || (replies ? !java.util.Objects.equals(c.parentId, ref) : c.parentId != null || !java.util.Objects.equals(c.mtId, ref))
                        || (from != null && cmp(c.createAt, from) < 0) || (to != null && cmp(c.createAt, to) > 0)) continue;
                list.add(c);
            }
            // Top-level comments are reversed from the store's iteration order, while replies keep
            // it.
            if (!replies) Collections.reverse(list);
            return ok(paged(list, in, c -> comment(c.id)));
        });
        fields.put("queryPubCircle", (a, me) -> {
            long uid = myOr(lng(obj(a, "inQueryPubCircle"), "userId"), me);
            List<Object> list = new ArrayList<>();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (Store.Moment m : store.moments.values())
                if (m.userId == uid && !m.deleted && m.circleId != 0 && seen.add(m.circleId)) list.add(circle(m.circleId));
            return ok(Map.of("pubCircle", list));
        });

        fields.put("saveAttentionCircle", (a, me) -> {
            Map<String, Object> in = obj(a, "attentionCircle");
            // An absent attention flag counts as false, so the call then unfollows.
            boolean on = Boolean.TRUE.equals(in.get("attention"));
            List<Long> ids = longs(in, "circleIds");
            // Every id is checked before any change, so one unknown id leaves all follows
            // unchanged.
            for (Long id : ids) if (!store.circles.containsKey(id)) return fail("404", "Circle not found: " + id);
            List<Object> out = new ArrayList<>();
            for (Long id : ids) out.add(action(store.setAction(me.id, "ATTENTIONCIRCLE", id, on)));
            return ok(out);
        });
        fields.put("saveAttentionUser", (a, me) -> {
            Map<String, Object> in = obj(a, "attentionUser");
            Long uid = lng(in, "userId");
            boolean on = Boolean.TRUE.equals(in.get("attention"));
            if (uid == null || !store.users.containsKey(uid)) return fail("404", "User not found");
            if (uid == me.id) return fail("400", "You cannot follow yourself");
            // The previous state is read before the change so that only a new follow sends a
            // notice; repeating a follow sends none.
            boolean was = store.active(me.id, "ATTENTIONUSER", uid);
            Store.Action x = store.setAction(me.id, "ATTENTIONUSER", uid, on);
            if (on && !was) {
                store.addNotice("ATTENTION", uid, me.id, "New follower", me.name + " followed you");
            }
            return ok(action(x));
        });
        fields.put("saveBlockUser", (a, me) -> {
            Map<String, Object> in = obj(a, "blockUser");
            Long uid = lng(in, "userId");
            if (uid == null || !store.users.containsKey(uid)) return fail("404", "User not found");
            if (uid == me.id) return fail("400", "You cannot block yourself");
            // An absent block flag unblocks.
            return ok(action(store.setAction(me.id, "BLOCKUSER", uid, Boolean.TRUE.equals(in.get("block")))));
        });
        fields.put("saveReportRecord", (a, me) -> {
            Map<String, Object> in = obj(a, "saveReport");
            Long mtId = lng(in, "mtId");
            if (mtId == null || !store.moments.containsKey(mtId)) return fail("404", "Moment not found");
            Store.Report r = new Store.Report();
            r.id = store.nextId();
            r.mtId = mtId;
            r.reportUserId = me.id;
            r.reportType = str(in, "reportType");
            r.remark = str(in, "remark");
            r.createAt = Store.now();
            store.reports.add(r);
            // The report is kept in the store and also echoed to standard output.
            System.out.println("Report on moment " + mtId + ": " + r.reportType + " / " + r.remark);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("actionType", "UNDISPOSED");
            m.put("creatAt", r.createAt);
            m.put("id", r.id);
            m.put("modifyAt", r.createAt);
            m.put("momentTrends", moment(mtId));
            m.put("mtId", mtId);
            m.put("operateAt", null);
            m.put("operator", null);
            m.put("operatorId", null);
            m.put("remark", r.remark);
            m.put("reportType", r.reportType);
            m.put("reportUser", user(me.id));
            m.put("reportUserId", me.id);
            return ok(m);
        });
        fields.put("saveTrendsLike", (a, me) -> {
            Long mtId = lng(obj(a, "trendsLike"), "mtId");
            Store.Moment m = mtId == null ? null : store.moments.get(mtId);
            if (m == null || m.deleted) return fail("404", "Moment not found");
            // Toggles: liked becomes unliked and the reverse; only a new like on someone else's
            // moment sends a notice.
            boolean on = !store.active(me.id, "LIKETRENDS", mtId);
            Store.Action x = store.setAction(me.id, "LIKETRENDS", mtId, on);
            // addNotice returns the new notice, whose moment id is set in the same statement.
            if (on && m.userId != me.id) store.addNotice("LIKE", m.userId, me.id, "New like", me.name + " liked your moment").mtId = mtId;
            return ok(action(x));
        });
        fields.put("saveUserMomentTrends", (a, me) -> {
            Map<String, Object> in = obj(a, "mtSave");
            Long mtId = lng(in, "mtId"), scId = lng(in, "scId");
            String content = str(in, "content");
            List<String> keys = new ArrayList<>();
            if (in.get("fileContents") instanceof List) for (Object o : (List<?>) in.get("fileContents")) if (o != null) keys.add(String.valueOf(o));
            // An mtId with no content and no files means delete, and only the author may do it;
            // with any content or file a new moment is created and mtId is not used.
            if (mtId != null && content == null && keys.isEmpty()) {
                Store.Moment m = store.moments.get(mtId);
                if (m == null || m.deleted) return fail("404", "Moment not found");
                if (m.userId != me.id) return fail("403", "Only the author can delete this moment");
                m.deleted = true;
                m.modifyAt = Store.now();
                return ok(moment(mtId));
            }
            if ((content == null || content.isEmpty()) && keys.isEmpty()) return fail("400", "Write something or add a photo");
            if (scId != null && !store.circles.containsKey(scId)) return fail("404", "Circle not found");
            // A moment without a circle is stored with circle id 0, and the trends type is always
            // TRAVEL.
            Store.Moment m = store.newMoment(me.id, scId == null ? 0 : scId, content, "TRAVEL", Store.now());
            // One file type applies to all files: VIDEO if asked, PICTURE for anything else.
            String fileType = "VIDEO".equals(str(in, "fileType")) ? "VIDEO" : "PICTURE";
            String prefix = "http://127.0.0.1:" + store.port + "/" + Store.BUCKET + "/";
            for (String k : keys) store.addMomentFile(m, k.startsWith(prefix) ? k.substring(prefix.length()) : k, fileType);
            return ok(moment(m.id));
        });
        // Both mutations share comment(Map, User, boolean); the flag selects reply handling.
        fields.put("trendsComment", (a, me) -> comment(obj(a, "trendsReply"), me, false));
        fields.put("replyComment", (a, me) -> comment(obj(a, "commentReply"), me, true));
        fields.put("appUserSex", (a, me) -> {
            Map<String, Object> in = obj(a, "userSex");
            Long uid = lng(in, "userId");
            // userId is optional but may only name the caller; an absent mrUserSex clears the
            // stored sex.
            if (uid != null && uid != me.id) return fail("403", "You can only set your own sex");
            me.sex = str(in, "mrUserSex");
            me.modifyAt = Store.now();
            return ok(null);
        });
        fields.put("ivCodeCheck", (a, me) -> {
            Map<String, Object> in = obj(a, "ivCode");
            String code = str(in, "ivCode"), mobile = str(in, "mobile");
            if (mobile != null && !mobile.equals(me.mobile)) return fail("400", "The phone number is not yours");
            // The code is trimmed and upper-cased before lookup and removed on success, so each
            // code activates only one account.
            if (code == null || !store.inviteCodes.remove(code.trim().toUpperCase())) return fail("400", "Invalid invite code");
            me.activated = "ACTIVATED";
            me.modifyAt = Store.now();
            return ok(null);
        });
        fields.put("fbSave", (a, me) -> {
            Map<String, Object> in = obj(a, "fb");
            String content = str(in, "content");
            if (content == null || content.trim().isEmpty()) return fail("400", "Feedback is empty");
            Store.Feedback f = new Store.Feedback();
            f.id = store.nextId();
            f.userId = me.id;
            f.content = content;
            f.createAt = Store.now();
            // Each element of fileInputs must be an object and becomes a new file record through
            // sysFile.
            if (in.get("fileInputs") instanceof List) for (Object o : (List<?>) in.get("fileInputs")) f.fileIds.add(sysFile(o).id);
            store.feedbacks.add(f);
            return ok(null);
        });
        fields.put("userInfoModify", (a, me) -> {
            Map<String, Object> in = obj(a, "chDetail");
            Long addressId = lng(in, "addressId");
            // All checks run before any field changes, so a rejected call leaves the user as it
            // was.
            if (addressId != null && !store.areas.containsKey(addressId)) return fail("404", "Area not found");
            String name = str(in, "name");
            if (name != null && name.trim().isEmpty()) return fail("400", "Name is empty");
            if (addressId != null) me.addressId = String.valueOf(addressId);
            if (name != null) me.name = name.trim();
            // Only the first ten characters are kept, the yyyy-MM-dd part of a date-time text.
            if (in.get("birthday") != null) me.birthday = str(in, "birthday").substring(0, Math.min(10, str(in, "birthday").length()));
            if (in.get("avatar") != null) me.avatarFileId = sysFile(in.get("avatar")).id;
            me.modifyAt = Store.now();
            return ok(user(me.id));
        });
    }

    @SuppressWarnings("unchecked")
    private Store.SysFile sysFile(Object o) {
        Map<String, Object> m = (Map<String, Object>) o;
        Object size = m.get("size");
        // A non-numeric or absent size is stored as 0; every call creates a new file record.
        return store.newFile(str(m, "key"), str(m, "name"), str(m, "type"), size instanceof Number ? ((Number) size).doubleValue() : 0);
    }

    /** Adds or deletes (when commentId is given) a comment or a reply. */
    private Object comment(Map<String, Object> in, Store.User me, boolean reply) {
        // A commentId means delete, whatever the other fields hold.
        Long delete = lng(in, "commentId"), mtId = lng(in, "mtId");
        if (delete != null) {
            Store.Comment c = store.comments.get(delete);
            if (c == null || c.deleted) return fail("404", "Comment not found");
            Store.Moment m = store.moments.get(c.mtId);
            // Either the comment's author or the author of its moment may delete it.
            if (c.userId != me.id && (m == null || m.userId != me.id)) return fail("403", "You cannot delete this comment");
            c.deleted = true;
            c.modifyAt = Store.now();
            return ok(comment(c.id));
        }
        Store.Moment m = mtId == null ? null : store.moments.get(mtId);
        String content = str(in, "content");
        if (m == null || m.deleted) return fail("404", "Moment not found");
        if (content == null || content.trim().isEmpty()) return fail("400", "Comment is empty");
        Long parentId = null, replyUserId = null;
        if (reply) {
            Store.Comment parent = store.comments.get(lng(in, "parentId"));
            if (parent == null || parent.deleted || parent.mtId != m.id) return fail("404", "Comment not found");
            // Replies are kept one level deep: a reply to a reply is attached to the top-level
            // comment. Replying to comment 9, whose parent is 5, gives parentId 5.
            parentId = parent.parentId != null ? parent.parentId : parent.id;
            // Without replyUserId the reply is addressed to the parent comment's author.
            replyUserId = lng(in, "replyUserId") != null ? lng(in, "replyUserId") : parent.userId;
        }
        Store.Comment c = store.newComment(m.id, me.id, parentId, replyUserId, content);
        // A reply notifies the user replied to, a comment the moment's author; nobody is notified
        // of their own action.
        long to = reply ? replyUserId : m.userId;
        if (to != me.id) {
            Store.Notice n = store.addNotice("COMMENT", to, me.id, reply ? "New reply" : "New comment", content);
            n.mtId = m.id;
            n.commentId = c.id;
            n.commentType = c.commentType;
            n.parentCommentId = parentId;
        }
        return ok(comment(c.id));
    }
}
