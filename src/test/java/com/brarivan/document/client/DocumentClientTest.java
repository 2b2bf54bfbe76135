/*
 * Tests DocumentClient against a MockRestServiceServer bound to the RestTemplate the client uses,
 * so each request is matched against expectations queued by the test and answered from them. Each
 * test queues its expectations and then calls one client method. The after-each hook fails the
 * test if an expected request was never sent.
 */
package com.brarivan.document.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.*;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.brarivan.document.client.model.operation.DeleteDocument;
import com.brarivan.document.client.model.structure.DocumentFlux;

import java.util.List;
import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

class DocumentClientTest {

  private final RestTemplate restTemplate = new RestTemplate();
  /**
   * Binding swaps the template's request factory, so the client's calls are answered by the mock
   * and never reach the network.
   */
  private final MockRestServiceServer server = MockRestServiceServer.bindTo(this.restTemplate).build();
  private final DocumentClient client = new DocumentClient(this.restTemplate, "http://service");

  @AfterEach
  void verify() {
    this.server.verify();
  }

  @Test
  void uploadPostsMultipartFormAndReturnsDocument() {
    final var userReference = UUID.randomUUID();
    // The expected URL means upload posts to the base URL plus /document, with flux and user
    // reference as query parameters.
    this.server.expect(requestTo("http://service/document?flux=KYC&userReference=" + userReference))
               .andExpect(method(HttpMethod.POST))
               .andExpect(content().string(Matchers.stringContainsInOrder("name=\"file\"; filename=\"a.pdf\"", "hello", "name=\"type\"", "application/pdf")))
               .andRespond(withSuccess("{\"url\":\"u1\"}", MediaType.APPLICATION_JSON));
    assertEquals("u1", this.client.upload("a.pdf", "application/pdf", DocumentFlux.KYC, userReference, "hello".getBytes()).getUrl());
  }

  @Test
  void deleteDocumentSendsUrlAsJson() {
    this.expectDelete("by-url", "{\"url\":\"u1\"}");
    this.client.deleteDocument(DeleteDocument.builder().url("u1").build());
  }

  @Test
  void deleteDocumentsSendsUrlsAsJsonArray() {
    this.expectDelete("multi", "[{\"url\":\"u1\"},{\"url\":\"u2\"}]");
    this.client.deleteDocuments(List.of(DeleteDocument.builder().url("u1").build(), DeleteDocument.builder().url("u2").build()));
  }

  /**
   * Shared expectation for both delete tests: a DELETE to /document/ plus the given path, with a
   * body exactly equal to the given JSON.
   */
  private void expectDelete(
                            final String path,
                            final String json) {
    this.server.expect(requestTo("http://service/document/" + path))
               .andExpect(method(HttpMethod.DELETE))
               .andExpect(content().string(json))
               .andRespond(withSuccess());
  }
}
