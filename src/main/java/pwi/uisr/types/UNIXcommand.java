package pwi.uisr.types;

/**
 * The command that a UNIXexec's init carries: the file to run, its arguments and its
 * environment. It is only read from PML, never sent.
 */
public class UNIXcommand {

  protected String file_ = "";
  protected CollofString argv_ = null;
  protected CollofString envp_ = null;

  public UNIXcommand(String file, CollofString argv, CollofString envp) {
    file_ = file;
    argv_ = argv;
    envp_ = envp;
  }

  public String getFile() { return file_; }

  public CollofString getArgv() { return argv_; }

  public CollofString getEnvp() { return envp_; }
}
