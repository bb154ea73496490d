// Stand-in for the stream extractor library's Downloader (NewPipe Extractor, obfuscated p.e.a.a.r.a_2): the transport
// the app hands to app.search.engine.EngineFactory (OkHttpFetcher); every request of the stand-in goes through it.
package p.e.a.a.r;

import java.io.IOException;

import p.e.a.a.s.k_2;

public abstract class a_2 {

    public abstract c a(b request) throws IOException, k_2;
}
