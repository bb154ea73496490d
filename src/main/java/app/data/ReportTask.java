package app.data;

import app.ad.StringCipher;

import lib.engine.EngineFactory;
import lib.logging.Logger;

public class ReportTask implements Runnable {

    @Override
    public void run() {
        try {
            Logger.i(EngineFactory.create(0), StringCipher.decrypt(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
