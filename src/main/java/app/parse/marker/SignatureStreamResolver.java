/*
 * Resolves a stream's details, playable formats and subtitle tracks from JSON. The JSON comes
 * first from a direct request, and otherwise from the player configuration parsed out of the
 * stream's page. fetchStreamInfo drives the flow: it builds the details and, unless the stream
 * counts as live, calls parseFormats, which passes plain and adaptive entries through
 * populateFormats into parseFormat. When an entry needs a signature, parseFormat builds a decoder
 * from the player script, or reuses one from the shared SignatureCache, where decoders are keyed
 * by script URL so each script is analysed once per cache.
 */
package app.parse.marker;

import app.ApiException;
import app.StreamConfig;
import app.ad.StringCipher;
import app.http.ResultCallback;
import app.http.HttpClient;
import app.http.HttpFetcher;
import app.http.request.Request;
import app.http.result.Response;
import app.parse.Extractor;
import app.parse.PageParser;
import app.parse.config.VideoInfo;
import app.parse.config.VideoDetails;
import app.parse.config.entry.Format;
import app.parse.config.entry.Itag;
import app.parse.config.entry.AudioFormat;
import app.parse.config.entry.VideoWithAudioFormat;
import app.parse.config.entry.VideoFormat;
import app.parse.filter.SubtitlesInfo;
import app.signature.Cache;
import app.signature.ScriptDecoder;
import app.signature.ScriptToken;
import app.signature.SignatureCache;
import app.signature.SignatureDecoder;
import app.signature.TokenHandler;
import app.util.StringFormat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignatureStreamResolver implements Parser {

    public final StreamConfig config;
    public final HttpClient transport;
    public final Extractor extractor;
    /**
     * Must be a SignatureCache at runtime, because parseFormat casts it as soon as an entry needs
     * a signature.
     */
    public final Cache cache;

    static {
        StringCipher.decrypt("");
    }

    /**
     * Mutates the caller's entry: when a signature is applied, the signed URL is written back into
     * jsonObject before it is classified. Throws MissingKeyException when the URL parameter or the
     * script URL is missing, and PatternMismatchException when script analysis fails.
     */
    public final Format parseFormat(final JSONObject jsonObject, final String playerJsUrl, final Itag itag, final boolean isAdaptive, final String clientVersion) throws ApiException {
        if (jsonObject.containsKey(StringCipher.decrypt(""))) {
            final JSONObject params = new JSONObject();
            // The ciphered field is a query-style string: after one substitution it is split into
            // pairs, and each pair is split into a key and a value; a later duplicate key
            // overwrites an earlier one.
            final String[] pairs = jsonObject.getString(StringCipher.decrypt("")).replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                    .split(StringCipher.decrypt(""));
            for (final String pair : pairs) {
                final String[] keyValue = pair.split(StringCipher.decrypt(""));
                // A pair without the separator yields a one-element array, so keyValue[1] throws;
                // populateFormats reports that through its generic Exception branch and skips the
                // entry.
                params.put(keyValue[0], keyValue[1]);
            }
            if (!params.containsKey(StringCipher.decrypt(""))) {
                throw new ApiException.MissingKeyException(StringCipher.decrypt(""));
            }
            String url = params.getString(StringCipher.decrypt(""));
            try {
                // If the charset name is rejected, the stack trace is printed and the
                // still-encoded URL is kept.
                url = URLDecoder.decode(url, StringCipher.decrypt(""));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            // A signature is applied only when the URL lacks one marker and either the parameters
            // carry a signature key or the URL lacks both of two other markers; otherwise the
            // entry is left as it came in and only classified.
            if (!url.contains(StringCipher.decrypt("")) && (params.containsKey(StringCipher.decrypt(""))
                    || !url.contains(StringCipher.decrypt("")) && !url.contains(StringCipher.decrypt("")))) {
                // The direct-lookup path passes null here, so its ciphered entries fail with
                // MissingKeyException and are logged and skipped rather than decoded.
                if (playerJsUrl == null) {
                    throw new ApiException.MissingKeyException(StringCipher.decrypt(""));
                }
                String signature = params.getString(StringCipher.decrypt(""));
                try {
                    signature = URLDecoder.decode(signature, StringCipher.decrypt(""));
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
                final SignatureCache signatureCache = (SignatureCache) this.cache;
                // A hit skips all network and regex work below; a miss fetches the script and
                // builds a decoder from it.
                SignatureDecoder signatureDecoder = signatureCache.signatureDecoders.get(playerJsUrl);
                if (signatureDecoder == null) {
                    // Build a decoder from the player script and remember it for this script URL.
                    final HttpClient httpClient = signatureCache.httpClient;
                    final Request request = new Request(playerJsUrl);
                    final Response response = (Response) ((HttpFetcher) httpClient).executeAsync(request);
                    if (!response.isSuccess()) {
                        throw new ApiException.RequestFailedException(String.format(StringCipher.decrypt(""),
                                playerJsUrl, response.getError().getMessage()));
                    }
                    final String script = (String) response.getValue();
                    // Tries the cache's patterns in iteration order until one finds a match in the
                    // script; group 1 of that first match names the transform function, and if no
                    // pattern matches, analysis fails.
                    final Iterator<Pattern> iterator = signatureCache.patterns.iterator();
                    Matcher matcher;
                    do {
                        if (!iterator.hasNext()) {
                            throw new ApiException.PatternMismatchException(StringCipher.decrypt(""));
                        }
                        matcher = iterator.next().matcher(script);
                    } while (!matcher.find());
                    // Some characters are stripped from the name, then it is quoted so regex
                    // metacharacters in it match literally, and a fixed suffix is appended to
                    // capture the function body in group 1.
                    final Matcher functionMatcher = Pattern.compile(Pattern.quote(matcher.group(1)
                            .replaceAll(StringCipher.decrypt(""), ""))
                            + StringCipher.decrypt(""))
                            .matcher(script);
                    if (!functionMatcher.find()) {
                        throw new ApiException.PatternMismatchException(StringCipher.decrypt(""));
                    }
                    // Every statement of the body must match one of the fallback patterns, or the
                    // whole analysis throws.
                    final String[] statements = functionMatcher.group(1).split(StringCipher.decrypt(""));
                    final ArrayList<ScriptToken> tokens = new ArrayList<>(statements.length);
                    final int statementCount = statements.length;
                    int i = 0;
                    nextStatement:
                    while (i < statementCount) {
                        final String statement = statements[i];
                        final Pattern[] fallbackPatterns = SignatureCache.fallbackPatterns;
                        // For the first fallback pattern that matches, the object name is the text
                        // before the first dot-style separator, or failing that before a
                        // bracket-style one; it is stored with groups 1 and 2 as a token, in
                        // statement order.
                        for (final Pattern pattern : fallbackPatterns) {
                            final Matcher tokenMatcher = pattern.matcher(statement);
                            if (tokenMatcher.find()) {
                                final String[] dotParts = statement.split(StringCipher.decrypt(""));
                                final String name;
                                if (dotParts.length > 1) {
                                    name = dotParts[0];
                                } else {
                                    final String[] bracketParts = statement.split(StringCipher.decrypt(""));
                                    if (bracketParts.length <= 1) {
                                        // This continue only moves on to the next fallback pattern
                                        // for the same statement; if no pattern then yields a
                                        // name, the throw below is reached.
                                        continue;
                                    }
                                    name = bracketParts[0];
                                }
                                final String firstGroup = tokenMatcher.group(1);
                                final String secondGroup = tokenMatcher.group(2);
                                tokens.add(new ScriptToken(name, firstGroup, secondGroup));
                                // i advances only after a token is recorded; the labelled continue
                                // then restarts the outer loop with the next statement.
                                i++;
                                continue nextStatement;
                            }
                        }
                        throw new ApiException.PatternMismatchException(StringCipher.decrypt(""));
                    }
                    // The helper object's name comes from the first token alone, so an empty
                    // statement list makes tokens.get(0) throw IndexOutOfBoundsException.
                    final String helperName = Pattern.quote(tokens.get(0).name.replaceAll(StringCipher.decrypt(""), ""));
                    // Flag 32 is Pattern.DOTALL, so the captured helper body may span several
                    // lines.
                    final Matcher helperMatcher = Pattern.compile(String.format(StringCipher.decrypt(""), helperName), 32)
                            .matcher(script);
                    if (!helperMatcher.find()) {
                        throw new ApiException.PatternMismatchException(StringCipher.decrypt(""));
                    }
                    // Newlines become spaces before the body is split into member definitions.
                    final String[] members = helperMatcher.group(1).replaceAll("\n", " ").split(StringCipher.decrypt(""));
                    final HashMap<String, TokenHandler> handlers = new HashMap<>();
                    final int memberCount = members.length;
                    int j = 0;
                    nextMember:
                    while (j < memberCount) {
                        // The limit of 2 keeps any later separators inside the body; a member
                        // without the separator makes member[1] throw.
                        final String[] member = members[j].split(StringCipher.decrypt(""), 2);
                        final String memberName = member[0];
                        final String memberBody = member[1];
                        // The first handler pattern, in the map's iteration order, that matches
                        // the body binds its handler to the member name; a later member with the
                        // same name replaces the earlier binding.
                        for (final Map.Entry<Pattern, TokenHandler> entry : signatureCache.tokenHandlers.entrySet()) {
                            if (entry.getKey().matcher(memberBody).find()) {
                                handlers.put(memberName, entry.getValue());
                                j++;
                                continue nextMember;
                            }
                        }
                        throw new ApiException.PatternMismatchException(StringCipher.decrypt(""));
                    }
                    // Stored under the script URL, so later entries that share this script reuse
                    // the decoder.
                    signatureDecoder = new ScriptDecoder(tokens, handlers);
                    signatureCache.signatureDecoders.put(playerJsUrl, signatureDecoder);
                }
                final String decoded = signatureDecoder.decode(signature);
                // The signed URL is assembled from the decoded URL and the decoded signature, then
                // stored in the entry so the Format constructors read it.
                final String signedUrl = StringFormat.concat("", StringFormat.newBuilder(url), decoded);
                jsonObject.put(StringCipher.decrypt(""), signedUrl);
            }
        }
        // Video if the itag says so or the entry has either of two keys; audio if the itag says so
        // or the entry has one key. Entries with neither flag fall through to AudioFormat.
        final boolean hasVideo = itag.isVideo() || jsonObject.containsKey(StringCipher.decrypt(""))
                || jsonObject.containsKey(StringCipher.decrypt(""));
        final boolean hasAudio = itag.isAudio() || jsonObject.containsKey(StringCipher.decrypt(""));
        if (hasVideo && hasAudio) {
            return new VideoWithAudioFormat(jsonObject, isAdaptive, clientVersion);
        }
        if (hasVideo) {
            return new VideoFormat(jsonObject, isAdaptive, clientVersion);
        }
        return new AudioFormat(jsonObject, isAdaptive, clientVersion);
    }

    /**
     * Tries the direct request first; when that fails or returns unparsable JSON, videoInfo stays
     * null and the page fallback runs. ApiExceptions thrown after a successful parse propagate
     * instead of falling back.
     */
    public final VideoInfo fetchStreamInfo(final String streamId, final ResultCallback<VideoInfo> callback) throws ApiException {
        final String method = StringCipher.decrypt("");
        final String url = StringCipher.decrypt("") + streamId
                + StringCipher.decrypt("");
        final Request request = new Request(method, StringCipher.decrypt(""), url);
        final String headerName = StringCipher.decrypt("");
        final String headerValue = StringCipher.decrypt("");
        // A new Request may have no header map, so one is created before the header is added.
        if (request.headers == null) {
            request.headers = new HashMap<>();
        }
        request.headers.put(headerName, headerValue);
        final Response response = (Response) ((HttpFetcher) this.transport).executeAsync(request);
        final boolean success = response.isSuccess();
        VideoInfo videoInfo = null;
        // The labelled block lets a JSON parse error skip straight to the fallback without
        // throwing.
        parse:
        {
            if (success) {
                final JSONObject root;
                try {
                    root = JSON.parseObject((String) response.getValue());
                } catch (Exception ex) {
                    break parse;
                }
                final VideoDetails videoDetails = this.parseVideoDetails(streamId, root);
                // Formats are read unless the stream is live, or is live content with zero length.
                // For example, live=false, liveContent=true and lengthSeconds=0 give empty lists,
                // while the same flags with lengthSeconds=3600 give formats.
                if (!videoDetails.live && (!videoDetails.liveContent || videoDetails.lengthSeconds != 0)) {
                    final JSONObject sourceObject = root.getJSONObject(StringCipher.decrypt(""));
                    // With a null script URL, entries that need a signature are logged and
                    // skipped, not decoded.
                    final List<Format> entries = this.parseFormats(root, null, ((PageParser) this.extractor).getClientVersion(sourceObject));
                    final List<SubtitlesInfo> subtitles = this.parseSubtitlesInfo(root);
                    videoInfo = new VideoInfo(videoDetails, entries, subtitles);
                } else {
                    videoInfo = new VideoInfo(videoDetails, Collections.<Format>emptyList(), Collections.<SubtitlesInfo>emptyList());
                }
            }
        }
        // Fall back to reading the stream page when the direct lookup gave nothing.
        if (videoInfo == null) {
            // The page URL is built from streamId alone.
            final String pageUrl = StringFormat.concat("", new StringBuilder(), streamId);
            final HttpClient transport = this.transport;
            final Request pageRequest = new Request(pageUrl);
            final Response pageResponse = (Response) ((HttpFetcher) transport).executeAsync(pageRequest);
            if (!pageResponse.isSuccess()) {
                throw new ApiException.RequestFailedException(String.format(StringCipher.decrypt(""),
                        pageUrl, pageResponse.getError().getMessage()));
            }
            final String page = (String) pageResponse.getValue();
            final JSONObject pageData = ((PageParser) this.extractor).parsePlayerConfig(page);
            final JSONObject streamData = pageData.getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""));
            // The nested stream data must hold at least one of two keys, or the fallback gives up
            // with MissingKeyException.
            if (!streamData.containsKey(StringCipher.decrypt("")) && !streamData.containsKey(StringCipher.decrypt(""))) {
                throw new ApiException.MissingKeyException(StringCipher.decrypt(""));
            }
            final VideoDetails videoDetails = this.parseVideoDetails(streamId, streamData);
            if (!videoDetails.live && (!videoDetails.liveContent || videoDetails.lengthSeconds != 0)) {
                // Unlike the direct path, the page supplies the player script URL, so ciphered
                // entries can be signed here.
                final String playerJsUrl = ((PageParser) this.extractor).getJsUrl(pageData, streamId);
                final JSONObject sourceObject = pageData.getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""))
                        .getJSONObject(StringCipher.decrypt(""));
                final List<Format> entries = this.parseFormats(streamData, playerJsUrl, ((PageParser) this.extractor).getClientVersion(sourceObject));
                final List<SubtitlesInfo> subtitles = this.parseSubtitlesInfo(streamData);
                videoInfo = new VideoInfo(videoDetails, entries, subtitles);
            } else {
                videoInfo = new VideoInfo(videoDetails, Collections.<Format>emptyList(), Collections.<SubtitlesInfo>emptyList());
            }
        }
        return videoInfo;
    }

    /**
     * transport must be an HttpFetcher and extractor a PageParser for the casts in fetchStreamInfo
     * to succeed.
     */
    public SignatureStreamResolver(final StreamConfig config, final HttpClient transport, final Extractor extractor, final Cache cache) {
        super();
        this.config = config;
        this.transport = transport;
        this.extractor = extractor;
        this.cache = cache;
    }

    /**
     * Returns an empty list when the outer key is absent, or when the nested object or its track
     * array is missing or empty.
     */
    public final List<SubtitlesInfo> parseSubtitlesInfo(final JSONObject json) {
        if (!json.containsKey(StringCipher.decrypt(""))) {
            return Collections.emptyList();
        }
        final JSONObject captions = json.getJSONObject(StringCipher.decrypt("")).getJSONObject(StringCipher.decrypt(""));
        if (captions != null && !captions.isEmpty()) {
            final JSONArray array = captions.getJSONArray(StringCipher.decrypt(""));
            if (array != null && !array.isEmpty()) {
                final ArrayList<SubtitlesInfo> subtitles = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    final String name = item.getString(StringCipher.decrypt(""));
                    final String value = item.getString(StringCipher.decrypt(""));
                    final String pattern = item.getString(StringCipher.decrypt(""));
                    // A track lacking any of its three strings is skipped. The prefixed flag
                    // records whether its pattern string starts with a fixed prefix, and the last
                    // constructor argument is always true.
                    if (name != null && value != null && pattern != null) {
                        final boolean prefixed = pattern.startsWith(StringCipher.decrypt(""));
                        subtitles.add(new SubtitlesInfo(value, name, prefixed, true));
                    }
                }
                return subtitles;
            }
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    /**
     * Throws MissingKeyException when the container key is absent; a missing plain or adaptive
     * array counts as empty.
     */
    public final List<Format> parseFormats(final JSONObject json, final String playerJsUrl, final String clientVersion) throws ApiException {
        if (!json.containsKey(StringCipher.decrypt(""))) {
            final String message = StringCipher.decrypt("");
            throw new ApiException.MissingKeyException(message);
        }
        final JSONObject entities = json.getJSONObject(StringCipher.decrypt(""));
        final JSONArray items = new JSONArray();
        if (entities.containsKey(StringCipher.decrypt(""))) {
            items.addAll(entities.getJSONArray(StringCipher.decrypt("")));
        }
        final JSONArray adaptiveItems = new JSONArray();
        if (entities.containsKey(StringCipher.decrypt(""))) {
            adaptiveItems.addAll(entities.getJSONArray(StringCipher.decrypt("")));
        }
        final int size = items.size();
        final int capacity = adaptiveItems.size() + size;
        final ArrayList<Format> entries = new ArrayList<>(capacity);
        // Plain entries are added before adaptive ones, so the list keeps that order; capacity is
        // sized to both, e.g. 3 plain and 10 adaptive give 13.
        this.populateFormats(entries, items, playerJsUrl, false, clientVersion);
        this.populateFormats(entries, adaptiveItems, playerJsUrl, true, clientVersion);
        return entries;
    }

    /**
     * Without the status key, only the stream id is known.
     */
    public final VideoDetails parseVideoDetails(final String streamId, final JSONObject json) {
        if (!json.containsKey(StringCipher.decrypt(""))) {
            return new VideoDetails(streamId);
        }
        final JSONObject status = json.getJSONObject(StringCipher.decrypt(""));
        // The message is read from a nested object only when a boolean flag in the status is true
        // and the other key exists; otherwise it is null.
        final String message = status.getBooleanValue(StringCipher.decrypt("")) && json.containsKey(StringCipher.decrypt(""))
                ? json.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt("")) : null;
        return new VideoDetails(status, message);
    }

    /**
     * Entries whose field equals one fixed value are skipped. Each remaining entry is added or
     * dropped on its own, except that PatternMismatchException aborts the whole list.
     */
    public final void populateFormats(final List<Format> list, final JSONArray items, final String playerJsUrl, final boolean isAdaptive, final String clientVersion) throws ApiException.PatternMismatchException {
        for (int i = 0; i < items.size(); i++) {
            final JSONObject item = items.getJSONObject(i);
            if (!StringCipher.decrypt("").equals(item.getString(StringCipher.decrypt("")))) {
                // getIntValue gives 0 when the key is absent, so such entries are looked up as
                // itag 0.
                final int itagNumber = item.getIntValue(StringCipher.decrypt(""));
                final Itag itag;
                try {
                    // The enum constant is named by a fixed prefix plus the number, e.g. prefix +
                    // "18" for 18; an unknown name is reported on stderr and the entry is skipped.
                    itag = Itag.valueOf(StringCipher.decrypt("") + itagNumber);
                } catch (IllegalArgumentException ex) {
                    System.err.println(StringCipher.decrypt("") + itagNumber);
                    continue;
                }
                try {
                    list.add(this.parseFormat(item, playerJsUrl, itag, isAdaptive, clientVersion));
                } catch (ApiException.PatternMismatchException ex) {
                    // A script analysis failure would recur for every ciphered entry that uses the
                    // same script, so it is rethrown rather than logged.
                    throw ex;
                } catch (ApiException ex) {
                    // Other API errors are printed together with the offending entry, and the loop
                    // moves on.
                    System.err.println(StringCipher.decrypt("") + ex.getMessage() + StringCipher.decrypt("")
                            + item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
