/*
 * Four SIM-lock calls: two return a raw byte and two an SsuResult. InitSsu also takes a mode and
 * two SsuTime bounds.
 */
package ssu;

import com.samsung.ssu.SsuResult;
import com.samsung.ssu.SsuTime;

/**
 * Calls into the SIM-lock daemon.
 */
public interface SimInterface {
    byte InternalMsgHandler(String message);

    byte ResetSim();

    SsuResult GetSimState();

    SsuResult InitSsu(byte mode, SsuTime beginTime, SsuTime finishTime);
}
