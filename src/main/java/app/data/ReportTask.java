package app.data;

import app.ad.StringCipher;

import app.media.model.Logger;
import app.search.engine.EngineFactory;

public class ReportTask implements Runnable {

    @Override
    public void run() {
        try {
            Logger.create(EngineFactory.getEngine(0), StringCipher.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
