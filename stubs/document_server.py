# Stand-in for the document service that DocumentClient calls: keeps uploaded files in memory.
import email, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

documents = {}


class Handler(BaseHTTPRequestHandler):
  def body(self):
    if self.headers["Transfer-Encoding"] != "chunked":
      return self.rfile.read(int(self.headers["Content-Length"]))
    data = b""
    while size := int(self.rfile.readline(), 16):
      data += self.rfile.read(size + 2)[:-2]
    self.rfile.readline()
    return data

  def do_POST(self):
    query = parse_qs(self.path.split("?")[1])
    form = email.message_from_bytes(f"Content-Type: {self.headers['Content-Type']}\n\n".encode() + self.body())
    parts = {part.get_param("name", header="Content-Disposition"): part for part in form.get_payload()}
    url = "http://%s:%s/document/" % self.server.server_address + f"{query['flux'][0]}/{query['userReference'][0]}/{parts['file'].get_filename()}"
    documents[url] = parts["file"].get_payload(decode=True)
    print(f"stored {url} ({len(documents[url])} bytes, {parts['type'].get_payload()})", flush=True)
    self.send_response(200)
    self.send_header("Content-Type", "application/json")
    self.end_headers()
    self.wfile.write(json.dumps({"url": url}).encode())

  def do_DELETE(self):
    sent = json.loads(self.body())
    urls = [item["url"] for item in (sent if self.path.endswith("/multi") else [sent])]
    if any(url not in documents for url in urls):
      return self.send_error(404)
    for url in urls:
      del documents[url]
      print(f"deleted {url}", flush=True)
    self.send_response(200)
    self.end_headers()


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
