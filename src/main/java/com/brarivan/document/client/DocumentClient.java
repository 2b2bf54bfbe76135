/*
 * Wraps a remote document service using the RestTemplate and base URL held by the parent client.
 * It uploads a file as multipart form data and returns the server's Document, and deletes one or
 * many documents by sending DeleteDocument bodies with HTTP DELETE. Every URL is the base URL,
 * then "document", then an endpoint suffix or query. The methods keep no state of their own, so
 * they can be called in any order.
 */
package com.brarivan.document.client;

import com.brarivan.common.client.rest.AbstractRestClient;
import com.brarivan.document.client.model.Document;
import com.brarivan.document.client.model.operation.DeleteDocument;
import com.brarivan.document.client.model.structure.DocumentFlux;

import java.util.List;
import java.util.UUID;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class DocumentClient extends AbstractRestClient {

  /**
   * Path segment shared by all three endpoints, so changing it moves the upload and both deletes
   * together.
   */
  private static final String DOCUMENT_PATH = "document";

  public DocumentClient(
                        final RestTemplate restTemplate,
                        final String baseUrl) {
    super(restTemplate, baseUrl);
  }

  public Document upload(
                         final String filename,
                         final String contentType,
                         final DocumentFlux flux,
                         final UUID userReference,
                         final byte[] fileContent) {
    // Formatting the enum with %s yields its constant name, so AUTH gives flux=AUTH rather than
    // the lowercase libelle; a null userReference becomes the text "null".
    final var url = String.format("%s/%s?flux=%s&userReference=%s", this.getBaseUrl(), DOCUMENT_PATH, flux, userReference);
    final var headers = new HttpHeaders();
    headers.setContentType(MediaType.MULTIPART_FORM_DATA);
    final MultiValueMap<String, String> fileMap = new LinkedMultiValueMap<>();
    // The part is named "file" and carries the caller's filename, so the server receives it as an
    // uploaded file rather than a plain field.
    final var contentDisposition = ContentDisposition.builder("form-data")
                                                     .name("file")
                                                     .filename(filename)
                                                     .build();
    fileMap.add(HttpHeaders.CONTENT_DISPOSITION, contentDisposition.toString());
    final HttpEntity<byte[]> fileEntity = new HttpEntity<>(fileContent, fileMap);
    final MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
    body.add("file", fileEntity);
    // The content type is sent as a separate "type" form field rather than as the file part's own
    // Content-Type.
    body.add("type", contentType);
    final var requestEntity = new HttpEntity<>(body, headers);
    // The response body is converted to a Document and returned.
    return this.getRestTemplate().exchange(url, HttpMethod.POST, requestEntity, Document.class).getBody();
  }

  public void deleteDocument(final DeleteDocument deleteDocument) {
    // Sends one DeleteDocument as the JSON body of a DELETE to the by-url endpoint; the response
    // body is discarded as Void.
    final var url = String.format("%s/%s/by-url", this.getBaseUrl(), DOCUMENT_PATH);
    final var headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    final var requestEntity = new HttpEntity<>(deleteDocument,
                                               headers);
    this.getRestTemplate().exchange(url, HttpMethod.DELETE, requestEntity, Void.class);
  }

  public void deleteDocuments(final List<DeleteDocument> deleteDocuments) {
    // The whole list is sent as one JSON array in a single DELETE to the multi endpoint, so an
    // empty list still makes a request.
    final var url = String.format("%s/%s/multi", this.getBaseUrl(), DOCUMENT_PATH);
    final var headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    final var requestEntity = new HttpEntity<>(deleteDocuments,
                                               headers);
    this.getRestTemplate().exchange(url, HttpMethod.DELETE, requestEntity, Void.class);
  }
}
