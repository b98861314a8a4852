/*
 * Declares localized upload messages: success with its upload id, plus connection, bad-request,
 * unknown and undocumented-status errors.
 */
package app.device;

public interface FenteNiaStrings {
  public String fenteNiaUploadSuccess(String uploadId);
  public String fenteNiaUploadErrorConnection();
  public String fenteNiaUploadErrorBadRequest();
  public String fenteNiaUploadErrorUnknown();
  public String fenteNiaUploadErrorUndocumented(int status);
}
