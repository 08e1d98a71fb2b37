/*
 * Shares one SIM interface client between the view model's SDK sources.
 */
package selvaza.flow;

import ssu.SimInterface;

public final class SsuHolder {
  public final SimInterface ssuClient;

  public SsuHolder(SimInterface simInterface) {
    this.ssuClient = simInterface;
  }
}
